/*
 * When the PopupWindow it is registered on is dismissed, clears the selected state of the TextView
 * it was built with.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.widget.PopupWindow;
import android.widget.TextView;

final class SelectorDismissListener implements PopupWindow.OnDismissListener {
	final VipCardListFragment fragment;
	final TextView view;

	SelectorDismissListener(VipCardListFragment vipCardListFragment, TextView textView) {
		super();
		fragment = vipCardListFragment;
		view = textView;
	}
	@Override
	public final void onDismiss() {
		view.setSelected(false);
	}
}
