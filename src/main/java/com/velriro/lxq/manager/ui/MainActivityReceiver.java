/*
 * Broadcast receiver for the main activity that reacts to two action strings. The close action
 * exits the app. The maintab-to-first action brings the tab host back to tab 0. Any other action
 * is ignored.
 */
package com.velriro.lxq.manager.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MainActivityReceiver extends BroadcastReceiver {

    final MainActivity mainActivity;

    MainActivityReceiver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (action.equals("com.velriro.zjs.shopmanager.action.app.close")) {
            mainActivity.exitApp();
        } else if (action
                .equals("com.velriro.zjs.shopmanager.action.refresh.maintabToFirst")) {
            // The tab is switched only when it is not already 0, so no redundant tab change is
            // triggered.
            if (mainActivity.tabHost.getCurrentTab() != 0)
                mainActivity.tabHost.setCurrentTab(0);
        }
    }
}
