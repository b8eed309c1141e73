/*
 * Chrome client that copies each page title the web view reports into the web screen's title
 * before the default handling runs.
 */
package com.velriro.lxq.manager.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class StringWebChromeClient extends WebChromeClient {
	final StringWebActivity activity;

	StringWebChromeClient(StringWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
		activity.setTitle(title);
		super.onReceivedTitle(view, title);
	}
}
