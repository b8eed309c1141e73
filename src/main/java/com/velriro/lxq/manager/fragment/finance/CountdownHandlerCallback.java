/*
 * On message 120, sent by the get-code click, creates a new CountdownTask, stores it in the
 * fragment and posts it on countdownHandler one second later. Any other message is ignored, and
 * false is returned so no message is marked as handled.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.os.Handler;
import android.os.Message;

final class CountdownHandlerCallback implements Handler.Callback {
    private final AddAccountFragment owner;

    CountdownHandlerCallback(AddAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 120) {
            owner.countdownTask = new CountdownTask(owner);
            owner.countdownHandler.postDelayed(owner.countdownTask, 1000);
        }
        return false;
    }
}
