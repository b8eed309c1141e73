/*
 * Opens the AddShop_Edt editor on click and then finishes the audit screen, so pressing back does
 * not return to it.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class AddShopClickListener implements View.OnClickListener {
	final ShopAuditActivity activity;

	AddShopClickListener(ShopAuditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ShopAuditActivity.startNewActivity(activity, AddShop_Edt.class);
		activity.finish();
	}
}
