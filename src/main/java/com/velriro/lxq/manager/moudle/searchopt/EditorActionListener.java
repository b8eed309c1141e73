/*
 * Runs the list screen's search when the keyboard's search action fires; other actions are
 * ignored.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {
	final SearchActivity_List activity;


	EditorActionListener(SearchActivity_List activity) {
		this.activity=activity;
	}


	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.search();
		}
		// Returning false reports the action as not handled, so the TextView's own default
		// handling still applies.
		return false;
	}
}
