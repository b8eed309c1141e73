/*
 * Handles the two local broadcasts that MessageFragment registers for. The send action refetches
 * the header previews from the server with page 0, and the refresh action only reloads
 * conversations from the IM manager.
 */
package com.velriro.lxq.manager.fragment.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MessageReceiver extends BroadcastReceiver {
    final MessageFragment fragment;

    MessageReceiver(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.velriro.zjs.shopmanager.action.send.msg")) {
            fragment.loadPage(0);
        } else if (action.equals("action_refresh_message")) {
            fragment.finishLoadMore();
        }
    }
}
