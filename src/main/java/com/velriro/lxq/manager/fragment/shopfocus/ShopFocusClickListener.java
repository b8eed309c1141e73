/*
 * Handles a tap on a row's focus icon by opening a bottom dialog whose first text toggles
 * following that row's shop. It stores the row index in selectedPosition, which the reply handler
 * later uses. It then labels the toggle and sets isConcerned from listType and the bean's concern
 * value. Last, it wires the toggle and cancel texts before showing the dialog.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.view.View;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.utils.BottomDialog;

final class ShopFocusClickListener implements View.OnClickListener {

	final ShopListAdapter adapter;
	final int position;
	final Commonbean bean;

	ShopFocusClickListener(ShopListAdapter adapter, int position,
			Commonbean bean) {
		this.adapter = adapter;
		this.position = position;
		this.bean = bean;
	}

	@Override
	public void onClick(final View v) {
		ShopFocusFragment2 fragment = this.adapter.fragment;
		fragment.selectedPosition = position;
		BottomDialog dialog = ShopFocusFragment2.createBottomDialog(fragment.activity);
		TextView focusText = (TextView) dialog.view.findViewById(R.id.tv_focus);
		// List type 1 labels both codes 1 and 2 as cancel; type 2 offers follow for 1 and cancel
		// for 2. Any other pair leaves the label and isConcerned at their previous values.
		if (fragment.listType == 1) {
			if (bean.getIsConcernShop() == 1
					|| bean.getIsConcernShop() == 2) {
				focusText.setText("\u53d6\u6d88\u5173\u6ce8");
				fragment.isConcerned = true;
			}
		} else if (fragment.listType == 2) {
			if (bean.getIsConcernShop() == 1) {
				focusText.setText("\u5173\u6ce8TA");
				fragment.isConcerned = false;
			} else if (bean.getIsConcernShop() == 2) {
				focusText.setText("\u53d6\u6d88\u5173\u6ce8");
				fragment.isConcerned = true;
			}
		}
		focusText.setOnClickListener(new ConcernToggleListener(fragment, dialog, bean));
		TextView cancel = (TextView) dialog.view.findViewById(R.id.tv_cancel);
		cancel.setTextColor(fragment.resources.getColor(R.color.bar_color_bg));
		cancel.setOnClickListener(new CancelClickListener2(fragment, dialog));
		dialog.show();
	}
}
