/*
 * Opens a row's bottom dialog when the row's state icon is tapped. It first records the row index
 * in the fragment. It then sets the label text and the fragment's focused flag from the fragment
 * type and the shop's isConcernShop value. Finally it wires the label to ConcernClickListener and
 * the cancel entry to CancelClickListener.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.view.View;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.utils.BottomDialog;

final class FocusToggleClickListener implements View.OnClickListener {
	final int position;
	final Commonbean bean;
	final ShopFocusAdapter adapter;

	FocusToggleClickListener(ShopFocusAdapter adapter, int position,
			Commonbean bean) {

		this.adapter = adapter;
		this.position = position;
		this.bean = bean;
	}

	@Override
	public final void onClick(View v) {
		ShopFocusFragment fragment = adapter.fragment;
		// This must be set before any request goes out, because ResultHandlerCallback and
		// updateFocusState use this index to find the row.
		fragment.position = position;
		BottomDialog dialog = fragment.createBottomDialog(fragment.activity);
		TextView tv_focus = (TextView) dialog.view.findViewById(R.id.tv_focus);

		// Type 1 treats both 1 and 2 as followed. Type 2 offers to follow on 1 and to cancel on 2.
		// Any other value leaves the label as laid out and keeps focused as the previous tap set
		// it.
		if (fragment.type == 1) {
			if (bean.getIsConcernShop() == 1
					|| bean.getIsConcernShop() == 2) {
				tv_focus.setText("取消关注");
				fragment.focused = true;
			}
		} else if (fragment.type == 2) {
			if (bean.getIsConcernShop() == 1) {
				tv_focus.setText("关注TA");
				fragment.focused = false;
			} else if (bean.getIsConcernShop() == 2) {
				tv_focus.setText("取消关注");
				fragment.focused = true;
			}
		}

		tv_focus.setOnClickListener(new ConcernClickListener(fragment, dialog,
				bean));

		TextView tv_cancel = (TextView) dialog.view
				.findViewById(R.id.tv_cancel);
		tv_cancel
				.setTextColor(fragment.resources.getColor(R.color.bar_color_bg));
		tv_cancel.setOnClickListener(new CancelClickListener(fragment, dialog));
		dialog.show();
	}
}
