/*
 * Runnable that AppStarActivity queues on TaskExecutor to prepare the share messages with the
 * application context, away from the main thread.
 */
package com.shop.manager;

import com.velriro.lxq.manager.exteranal.sharesdk.ShareManager;

final class InitShareSdkTask implements Runnable {

	final AppStarActivity activity;

	InitShareSdkTask(AppStarActivity activity){
		this.activity = activity;
	}

	@Override
	public final void run() {
		ShareManager.getInstance().initShareMessages(activity.getApplicationContext());
	}

}
