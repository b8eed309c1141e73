/*
 * Closes the share screen when its view is clicked, by finishing the ShareActivity it was given.
 */
package com.velriro.lxq.manager.exteranal.sharesdk;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final ShareActivity activity;

	FinishClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
