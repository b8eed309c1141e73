/*
 * Schedules each countdown tick for BindPhoneFragment when message 120 arrives.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.os.Handler;
import android.os.Message;

final class CountdownHandler implements Handler.Callback {
	private final BindPhoneFragment fragment;

	CountdownHandler(BindPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message message) {
		// schedule the next countdown tick one second later
		if (message.what == 120) {
			// A new task is built for each tick and stored on the fragment, so onDestroy can
			// always remove the latest one.
			fragment.countdownTask = new CountdownTask2(fragment);
			fragment.handler20.postDelayed(fragment.countdownTask, 1000);
		}
		return false;
	}
}
