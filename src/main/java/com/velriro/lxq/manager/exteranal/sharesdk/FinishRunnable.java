/*
 * Finishes the ShareActivity when run, so a finish can be posted to a handler with a delay.
 */
package com.velriro.lxq.manager.exteranal.sharesdk;

final class FinishRunnable implements Runnable {
	final ShareActivity activity;

	FinishRunnable(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.finish();
	}
}
