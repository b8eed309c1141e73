/*
 * Click handler that passes the clicked view to the fragment's createHolder; the cast is
 * unchecked, so the fragment must implement ViewBinder.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

import com.velriro.lxq.manager.callback.ViewBinder;

final class ShopManagerItemClickListener implements View.OnClickListener {
	final ShopManagerActivity activity;

	ShopManagerItemClickListener(ShopManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		((ViewBinder) activity.fragment).createHolder(v);
	}
}
