/*
 * Performs one tick of ResetPasswordFragment's get-code countdown. While seconds remain, it
 * decrements countdownSeconds, relabels the button and re-sends message 120, so
 * ResetHandlerCallback schedules the next tick a second later. At zero it resets the counter to
 * 60, turns the button red and enables it again. Because no 120 is sent on that branch, the chain
 * of ticks ends there.
 */
package com.velriro.lxq.manager.fragment;

import com.shop.manager.R;

final class CountdownRunnable implements Runnable {
    final ResetPasswordFragment owner;

    CountdownRunnable(ResetPasswordFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void run() {
        if (owner.countdownSeconds > 0) {
            owner.countdownSeconds--;
            owner.getCodeButton.setText(owner.getResources().getString(R.string.txt_countdown, owner.countdownSeconds));
            // Removing any queued 120 before sending keeps at most one pending, so ticks do not
            // multiply.
            owner.handler12.removeMessages(120);
            owner.handler12.sendEmptyMessage(120);
            owner.getCodeButton.setEnabled(false);
        } else {
            // Starting from 60, ticks 1 to 60 count down to 0, and the 61st tick lands here.
            owner.countdownSeconds = 60;
            owner.getCodeButton.setTextColor(owner.getResources().getColor(R.color.red));
            owner.getCodeButton.setText("获取验证码");
            owner.getCodeButton.setEnabled(true);
        }
    }
}
