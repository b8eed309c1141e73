/*
 * Click handler with no logic of its own: it hands the web screen to the static showSharePopup and
 * ignores the clicked view.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class StringWebRefreshClickListener implements View.OnClickListener {
	final StringWebActivity activity;

	StringWebRefreshClickListener(StringWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Opens the share panel.
		StringWebActivity.showSharePopup(activity);
	}
}
