/*
 * Opens the search list's bottom dialog for the tapped row. It stores the row index in
 * ShopSearchFragment.position and sets the label text and focused flag from the fragment type and
 * the shop's isConcernShop value. It then binds the label to SearchConcernClickListener and the
 * cancel entry to DialogDismissListener before showing the dialog.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.view.View;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.utils.BottomDialog;

final class SearchFocusToggleClickListener implements View.OnClickListener {
	final int position;
	final Commonbean bean;
	final ShopSearchAdapter adapter;

	SearchFocusToggleClickListener(ShopSearchAdapter adapter, int position,
			Commonbean bean) {

		this.adapter = adapter;
		this.position = position;
		this.bean = bean;
	}

	@Override
	public final void onClick(View v) {
		ShopSearchFragment fragment = adapter.fragment;
		// Stored before any request is sent, so that onConcernCancelled and updateFocusState act
		// on this row.
		fragment.position = position;
		BottomDialog dialog = fragment.createBottomDialog(fragment.activity);
		TextView tv_focus = (TextView) dialog.view.findViewById(R.id.tv_focus);
		// Type 1 treats both 1 and 2 as followed. Type 2 offers to follow on 1 and to cancel on 2.
		// Other cases leave focused as the last tap set it.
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

		tv_focus.setOnClickListener(new SearchConcernClickListener(fragment,
				dialog, bean));
		TextView tv_cancel = (TextView) dialog.view
				.findViewById(R.id.tv_cancel);
		tv_cancel
				.setTextColor(fragment.resources.getColor(R.color.bar_color_bg));
		tv_cancel.setOnClickListener(new DialogDismissListener(fragment, dialog));
		dialog.show();
	}
}
