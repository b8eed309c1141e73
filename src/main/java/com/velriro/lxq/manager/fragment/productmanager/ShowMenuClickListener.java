/*
 * Add-button handler that builds the activity's MorePopupWindow on first use, measures the screen,
 * and shows the menu with showAtBottom against the tapped view.
 */
package com.velriro.lxq.manager.fragment.productmanager;

import android.view.View;

import com.velriro.lxq.manager.popup.MorePopupWindow;

final class ShowMenuClickListener implements View.OnClickListener {

	final Produce_Goods_Activity activity;

	ShowMenuClickListener(Produce_Goods_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The popup is cached on the activity, so later taps reuse it without measuring again.
		if (activity.popupMenu == null) {
			activity.popupMenu = new MorePopupWindow(activity);
			activity.popupMenu.measureScreen();
		}

		activity.popupMenu.showAtBottom(v);
	}
}
