/*
 * Menu click that dismisses the popup, if there is one, and opens the shop manager screen to show
 * the current shop's QR code.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.widget.PopDownMenu;

final class StringWebQrCodeClickListener implements View.OnClickListener {
	final StringWebActivity activity;
	final PopDownMenu popup;

	StringWebQrCodeClickListener(StringWebActivity activity, PopDownMenu popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		if (popup != null)
			popup.dismiss();
		BundleBean b = StringWebActivity.createBean();
		b.setTitle("餐厅二维码");
		Commonbean bean = activity.appContext.getCurrentShop();
		// Without a current shop, the bundle is sent with no bean attached, but the title and both
		// type codes are still set.
		if (bean != null) {
			b.setmBean(bean);
		}
		// Type 48 and other type 16 are the only routing values passed besides the title and the
		// shop bean.
		b.setType(48);
		b.setOther_type(16);
		activity.startActivityWithBean(ShopManagerActivity.class, b);
	}
}
