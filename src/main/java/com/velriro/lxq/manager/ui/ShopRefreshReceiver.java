/*
 * Receiver that updates the shop detail screen's logo and name from a shop-message refresh
 * broadcast.
 */
package com.velriro.lxq.manager.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velriro.lxq.manager.utils.ImageLoaderUtil;

final class ShopRefreshReceiver extends BroadcastReceiver {
	final ShopDetailActivity activity;

	ShopRefreshReceiver(ShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// A null intent and any other action are ignored.
		if (intent != null && intent.getAction().equals("com.velriro.zjs.shopmanager.action.refresh.shopMsg")) {
			String icon = intent.getStringExtra("string");
			String name = intent.getStringExtra("name");
			if (icon != null) {
				ImageLoaderUtil.displayBig("file://" + icon, activity.logoView);
			}
			if (name != null) {
				activity.shopNameView.setText(name);
			}
		}
	}
}
