/*
 * Closes the shop manager screen. Before that, it calls returnToMain when isBackMain is set, and
 * for type 24 it cancels the login and opens AppStarActivity.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

import com.shop.manager.AppStarActivity;
import com.velriro.lxq.manager.utils.LoginHelper;

final class ShopManagerExitClickListener implements View.OnClickListener {
	final ShopManagerActivity activity;

	ShopManagerExitClickListener(ShopManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.isBackMain) {
			activity.returnToMain();
		}
		// The two checks are independent, so one click can run both before the screen finishes.
		if (activity.type == 24) {
			LoginHelper.mHelp.cancelLogin(activity.appContext, activity.appContext);
			activity.openActivity(AppStarActivity.class);
		}
		activity.finish();
	}
}
