/*
 * Closes the printer settings screen when the title bar's back button is tapped.
 */
package com.velriro.lxq.manager.exteranal.gprinter;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

	final PrinterSetActivity activity;

	BackClickListener(PrinterSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// 关闭当前Activity,结束当前页面;
		activity.finish();
	}
}
