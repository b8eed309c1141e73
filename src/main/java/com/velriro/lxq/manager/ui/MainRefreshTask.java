/*
 * Runnable that refreshes the main screen's unread badge. Only when tab 1 is showing, it also
 * sends a local action_refresh_message broadcast within the app process.
 */
package com.velriro.lxq.manager.ui;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

final class MainRefreshTask implements Runnable {

    final MainActivity mainActivity;

    MainRefreshTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        mainActivity.updateUnreadBadge();
        if (mainActivity.tabHost.getCurrentTab() == 1) {
            Intent intent = new Intent(
                    "action_refresh_message");
            LocalBroadcastManager.getInstance(mainActivity.activity)
                    .sendBroadcast(intent);
        }
    }
}
