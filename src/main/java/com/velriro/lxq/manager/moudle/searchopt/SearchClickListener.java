/*
 * Search button handler that runs the list screen's search on the current field text.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
	final SearchActivity_List activity;


	SearchClickListener(SearchActivity_List activity) {
		this.activity=activity;
	}


	@Override
	public final void onClick(View v) {
		activity.search();
	}
}
