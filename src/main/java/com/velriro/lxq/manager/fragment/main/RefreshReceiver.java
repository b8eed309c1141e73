/*
 * Receives broadcasts for HomeFragment. The shop-message refresh action reloads the fragment
 * through loadData. The chat shop-login action, and any other action that arrives, is ignored.
 */
package com.velriro.lxq.manager.fragment.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver {

    final HomeFragment fragment;

    RefreshReceiver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String actionName = intent.getAction();
        if (actionName.equals("com.velriro.zjs.shopmanager.action.refresh.shopMsg")) {
            fragment.loadData();
            return;
        } else {
            if (actionName.equals("com.velriro.zjs.shopmanager.action.shoplogin.easemob")) {
                return;
            }
        }
    }
}
