/*
 * Click handler that shows or hides the shop manager's right button according to a Boolean the
 * fragment returns from getItem2(-1).
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

import com.velriro.lxq.manager.callback.ViewBinder;

final class ShopManagerVisibilityClickListener implements View.OnClickListener {
	final ShopManagerActivity activity;

	ShopManagerVisibilityClickListener(ShopManagerActivity activity) {
		this.activity = activity;
	}

	/**
	 * INVISIBLE rather than GONE keeps the button's space in the layout while it is hidden.
	 */
	@Override
	public final void onClick(View v) {
		// the fragment reports whether the right button should be shown
		activity.rightButton.setVisibility(((Boolean) ((ViewBinder) activity.fragment).getItem2(-1)).booleanValue()
				? View.VISIBLE : View.INVISIBLE);
	}
}
