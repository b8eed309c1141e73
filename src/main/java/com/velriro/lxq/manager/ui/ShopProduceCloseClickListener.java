/*
 * Finishes the product library screen when the bound view is clicked.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class ShopProduceCloseClickListener implements View.OnClickListener {
	final ShopProduceLibraryActivity activity;

	ShopProduceCloseClickListener(ShopProduceLibraryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
