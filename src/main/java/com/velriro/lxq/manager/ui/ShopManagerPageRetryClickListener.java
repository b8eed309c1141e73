/*
 * Click handler that retries loading by calling getData2 on the shop manager fragment, provided it
 * implements ViewBinder; otherwise nothing happens.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

import com.velriro.lxq.manager.callback.ViewBinder;

final class ShopManagerPageRetryClickListener implements View.OnClickListener {
	final ShopManagerActivity activity;

	ShopManagerPageRetryClickListener(ShopManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.fragment instanceof ViewBinder) {
			((ViewBinder) activity.fragment).getData2();
		}
	}
}
