/*
 * Click handler that triggers getData2 on the shop manager fragment, but only when the fragment
 * implements ViewBinder; otherwise the click is ignored.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

import com.velriro.lxq.manager.callback.ViewBinder;

final class ShopManagerOrderClickListener implements View.OnClickListener {
	final ShopManagerActivity activity;

	ShopManagerOrderClickListener(ShopManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.fragment instanceof ViewBinder) {
			((ViewBinder) activity.fragment).getData2();
		}
	}
}
