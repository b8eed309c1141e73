/*
 * Runs one tick of the verification-code countdown on AddAccountFragment's button. While seconds
 * remain, it decrements the counter, shows the remaining time, disables the button and queues
 * message 120 on countdownHandler for the next tick. At zero, it resets the counter to 90, turns
 * the text red and re-enables the button.
 */
package com.velriro.lxq.manager.fragment.finance;

import com.shop.manager.R;

final class CountdownTask implements Runnable {
    final AddAccountFragment owner;

    CountdownTask(AddAccountFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.countdownSeconds > 0) {
            owner.countdownSeconds--;

            owner.getCodeButton.setText(owner.resources.getString(R.string.txt_countdown, owner.countdownSeconds));
            owner.countdownHandler.removeMessages(120);
            owner.countdownHandler.sendEmptyMessage(120);
            owner.getCodeButton.setEnabled(false);
        } else {
            owner.countdownSeconds = 90;

            owner.getCodeButton.setTextColor(owner.resources.getColor(R.color.red));
            owner.getCodeButton.setText("获取验证码");
            owner.getCodeButton.setEnabled(true);
        }
    }
}
