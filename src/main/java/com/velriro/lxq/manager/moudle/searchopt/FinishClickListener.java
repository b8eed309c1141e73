/*
 * Click handler that finishes the list search activity it holds.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final SearchActivity_List activity;


	FinishClickListener(SearchActivity_List activity) {
		this.activity=activity;
	}


	@Override
	public final void onClick(View v) {
	activity.finish();

	}
}
