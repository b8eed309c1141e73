/*
 * Finishes the date selection screen when the bound view is clicked.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class TimesSquareCloseClickListener implements View.OnClickListener {
	final TimesSquareActivity activity;

	TimesSquareCloseClickListener(TimesSquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
