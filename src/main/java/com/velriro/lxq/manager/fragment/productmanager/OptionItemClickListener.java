/*
 * Turns a tap in the option list into opening an editor screen. The fragment's type picks the
 * editor: the coupon editor for type 1 and the event editor for type 2. The row position picks the
 * title and numeric type put in the BundleBean. The host activity is finished after every tap,
 * including taps that match no case.
 */
package com.velriro.lxq.manager.fragment.productmanager;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.ui.Coupons_Edt;
import com.velriro.lxq.manager.ui.TcEvents_Edt;

final class OptionItemClickListener implements AdapterView.OnItemClickListener {
	
	final ProduceOptionListFragment fragment;
	
	OptionItemClickListener(ProduceOptionListFragment f) {
		fragment = f;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (fragment.type == 1) {
			BundleBean bean = new BundleBean();

			// Positions follow the order of the type-1 item array in ProduceOptionListFragment;
			// position 2 maps to type 9 and position 3 to type 8.
			switch (position) {
			case 0:
				bean.setTitle("添加优惠券");
				bean.setType(6);
				fragment.openActivityWithBundle(Coupons_Edt.class, bean);
				break;
			case 1:
				bean.setTitle("添加社交分享券");
				bean.setType(7);
				fragment.openActivityWithBundle(Coupons_Edt.class, bean);
				break;
			case 2:
				bean.setTitle("添加抵用券");
				bean.setType(9);
				fragment.openActivityWithBundle(Coupons_Edt.class, bean);
				break;
			case 3:
				bean.setTitle("添加折扣券");
				bean.setType(8);
				fragment.openActivityWithBundle(Coupons_Edt.class, bean);
				break;
			}
		} else if (fragment.type == 2) {
			if (position == 0) {
				BundleBean bean = new BundleBean();
				bean.setTitle("添加同城活动");
				bean.setType(2);
				fragment.openActivityWithBundle(TcEvents_Edt.class, bean);
			} else if (position == 1) {
				BundleBean bean = new BundleBean();
				bean.setTitle("添加社交分享活动");
				bean.setType(6);
				fragment.openActivityWithBundle(TcEvents_Edt.class, bean);
			}
		}

		// This runs even when no editor was opened, for example for an unknown type, so the option
		// screen always closes.
		fragment.activity.finish();
	}
}
