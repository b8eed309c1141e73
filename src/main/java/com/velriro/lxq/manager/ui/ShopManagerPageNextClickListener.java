/*
 * Click handler that reloads the shop manager fragment's data via getData2 when the fragment is a
 * ViewBinder, and does nothing for other or null fragments.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

import com.velriro.lxq.manager.callback.ViewBinder;

final class ShopManagerPageNextClickListener implements View.OnClickListener {
	final ShopManagerActivity activity;

	ShopManagerPageNextClickListener(ShopManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.fragment instanceof ViewBinder) {
			((ViewBinder) activity.fragment).getData2();
		}
	}
}
