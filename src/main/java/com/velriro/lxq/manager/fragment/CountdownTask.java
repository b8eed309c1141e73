/*
 * One tick of ChangePhoneFragment's SMS-code countdown. While seconds remain, it decrements the
 * counter, shows it on the disabled button and sends message 120 so the handler posts the next
 * tick one second later. At zero it sends nothing, so the ticking stops.
 */
package com.velriro.lxq.manager.fragment;

import com.shop.manager.R;

/**
 * 类名：CountdownTask
 * 描述：倒计时任务类
 */
final class CountdownTask implements Runnable{

    final ChangePhoneFragment owner;

    CountdownTask(ChangePhoneFragment _changePhoneFragment){
        owner = _changePhoneFragment;
    }

    @Override
    public final void run() {
        if ((owner.countdownSeconds) > 0) {
            owner.countdownSeconds--;
            owner.getCodeButton.setText(owner.resources.getString(R.string.txt_countdown, owner.countdownSeconds));
            // Removing any pending 120 first keeps at most one tick queued.
            owner.handler13.removeMessages(120);
            owner.handler13.sendEmptyMessage(120);
            owner.getCodeButton.setEnabled(false);
        } else {
            // At zero the countdown is reset, and the button turns red and becomes clickable again.
            owner.countdownSeconds = 90;
            owner.getCodeButton.setTextColor(owner.getResources().getColor(R.color.red));
            owner.getCodeButton.setText("获取验证码");
            owner.getCodeButton.setEnabled(true);
        } 
    }
    
}
