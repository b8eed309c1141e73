/*
 * Finishes the shop manager button screen when the bound view is clicked.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class ShopManagerBtnCloseClickListener implements View.OnClickListener {
	final ShopManagerActivity_Btn activity;

	ShopManagerBtnCloseClickListener(ShopManagerActivity_Btn activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
