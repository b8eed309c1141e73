/*
 * Click handler that calls getData2 on the shop manager fragment without a type check, so that
 * fragment must implement ViewBinder.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

import com.velriro.lxq.manager.callback.ViewBinder;

final class ShopManagerFetchClickListener implements View.OnClickListener {
	final ShopManagerActivity activity;

	ShopManagerFetchClickListener(ShopManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		((ViewBinder) activity.fragment).getData2();
	}
}
