/*
 * A back click in the web screen steps back through the web view's history, and finishes the
 * screen only once no earlier page is left.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class StringWebBackClickListener implements View.OnClickListener {
	final StringWebActivity activity;

	StringWebBackClickListener(StringWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.finish();
		}
	}
}
