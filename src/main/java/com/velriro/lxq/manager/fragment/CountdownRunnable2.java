/*
 * Drives one tick of the reset-password verification-code countdown. While the fragment's counter
 * is positive, it decrements the counter, shows the remaining seconds on the code button and sends
 * message 120, which ResetMessageCallback turns into the next tick one second later. At zero it
 * resets the counter to 90 and re-enables the button.
 */
package com.velriro.lxq.manager.fragment;

import com.shop.manager.R;

final class CountdownRunnable2 implements Runnable {
    final ResetPasswordFragment2 fragment;

    CountdownRunnable2(ResetPasswordFragment2 resetPasswordFragment2) {
        fragment = resetPasswordFragment2;
    }

    public final void run()
    {

        if (fragment.countdown > 0)
        {
            ResetPasswordFragment2 resetPasswordFragment2 = fragment;
            resetPasswordFragment2.countdown -= 1;
            fragment.getCodeButton.setText(fragment.resources.getString(R.string.txt_countdown, Integer.valueOf(this.fragment.countdown)));
            // Clearing pending 120 messages before sending a new one keeps a single tick chain in
            // the queue, so the countdown cannot speed up.
            this.fragment.timerHandler.removeMessages(120);
            this.fragment.timerHandler.sendEmptyMessage(120);
            this.fragment.getCodeButton.setEnabled(false);
            return;
        }
        // Reached on the tick after the counter hits 0. From 90, ticks show 89 down to 0, so the
        // button unlocks about 91 seconds after the click.
        fragment.countdown = 90;
        this.fragment.getCodeButton.setTextColor(this.fragment.getResources().getColor(R.color.red));
        this.fragment.getCodeButton.setText("获取验证码");
        this.fragment.getCodeButton.setEnabled(true);
    }
}
