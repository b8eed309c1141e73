/*
 * Click handler that runs getData2 on the shop manager fragment when it implements ViewBinder; a
 * fragment of any other type, or null, is skipped.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

import com.velriro.lxq.manager.callback.ViewBinder;

final class ShopManagerPagePrevClickListener implements View.OnClickListener {
	final ShopManagerActivity activity;

	ShopManagerPagePrevClickListener(ShopManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.fragment instanceof ViewBinder) {
			((ViewBinder) activity.fragment).getData2();
		}
	}
}
