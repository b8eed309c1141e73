/*
 * Finishes the web screen when the bound view is clicked.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class StringWebCloseClickListener implements View.OnClickListener {
	final StringWebActivity activity;

	StringWebCloseClickListener(StringWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
