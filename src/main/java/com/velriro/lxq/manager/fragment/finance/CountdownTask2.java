/*
 * Runs one second of the resend countdown, updating the send-code button's text and enabled state.
 */
package com.velriro.lxq.manager.fragment.finance;

import com.shop.manager.R;

final class CountdownTask2 implements Runnable {
	private final BindPhoneFragment fragment;

	CountdownTask2(BindPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Starting at 90, the first run shows 89 and queues another tick. The run that finds 0
		// restores the button and resets the count, so a full cycle takes about 91 seconds.
		if (fragment.countdownSeconds > 0) {
			fragment.countdownSeconds = (fragment.countdownSeconds - 1);
			fragment.codeButton.setText(fragment.resources.getString(R.string.txt_countdown, fragment.countdownSeconds));
			// Removing before sending keeps at most one 120 message queued, so ticks do not stack
			// up.
			fragment.handler20.removeMessages(120);
			fragment.handler20.sendEmptyMessage(120);
			fragment.codeButton.setEnabled(false);
		} else {
			// Resetting here lets the next send start again from 90.
			fragment.countdownSeconds = 90;
			fragment.codeButton.setTextColor(fragment.getResources().getColor(R.color.red));
			fragment.codeButton.setText("获取验证码");
			fragment.codeButton.setEnabled(true);
		}
	}
}
