/*
 * Close click on the event editor finishes it only when showExitConfirm returns false; a true
 * result leaves the screen open.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class TcEventsCloseClickListener implements View.OnClickListener {
	final TcEvents_Edt activity;

	TcEventsCloseClickListener(TcEvents_Edt activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!activity.showExitConfirm())
			activity.finish();
	}
}
