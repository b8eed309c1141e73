/*
 * Click handler that reloads through the shop manager fragment's getData2 when it implements
 * ViewBinder; with any other fragment, the click has no effect.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

import com.velriro.lxq.manager.callback.ViewBinder;

final class ShopManagerReloadClickListener implements View.OnClickListener {
	final ShopManagerActivity activity;

	ShopManagerReloadClickListener(ShopManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.fragment instanceof ViewBinder) {
			((ViewBinder) activity.fragment).getData2();
		}
	}
}
