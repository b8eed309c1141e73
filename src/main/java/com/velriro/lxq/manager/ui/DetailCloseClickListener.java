/*
 * Closes the shop detail screen when the bound view is clicked.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class DetailCloseClickListener implements View.OnClickListener {
	final ShopDetailActivity activity;

	DetailCloseClickListener(ShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
