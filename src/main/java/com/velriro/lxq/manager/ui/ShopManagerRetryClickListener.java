/*
 * Click handler that retries by calling getData2 on the shop manager fragment, guarded by an
 * instanceof ViewBinder check that also rules out null.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

import com.velriro.lxq.manager.callback.ViewBinder;

final class ShopManagerRetryClickListener implements View.OnClickListener {
	final ShopManagerActivity activity;

	ShopManagerRetryClickListener(ShopManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.fragment instanceof ViewBinder) {
			((ViewBinder) activity.fragment).getData2();
		}
	}
}
