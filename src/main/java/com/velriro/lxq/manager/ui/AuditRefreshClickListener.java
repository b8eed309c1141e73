package com.velriro.lxq.manager.ui;

import android.view.View;

final class AuditRefreshClickListener implements View.OnClickListener {
	final ShopAuditActivity activity;

	AuditRefreshClickListener(ShopAuditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Each click asks the server to remind the auditor of this shop.
		ShopAuditActivity.requestRemindAudit(activity);
	}
}
