/*
 * Click handler that forwards to the product library's static showMorePopup, passing both the
 * activity and the clicked view.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class ShopProduceFilterClickListener implements View.OnClickListener {
	final ShopProduceLibraryActivity activity;

	ShopProduceFilterClickListener(ShopProduceLibraryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The clicked view anchors the add menu.
		ShopProduceLibraryActivity.showMorePopup(activity, v);
	}
}
