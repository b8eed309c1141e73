/*
 * Broadcast receiver tied to one CashListFragment that calls its refresh only when the intent
 * carries the cash-list refresh action.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the withdrawal list after a new cash request was submitted (action.refresh.cash.list).
 */
final class CashListReceiver extends BroadcastReceiver {
    final CashListFragment fragment;

    CashListReceiver(CashListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant is on the left, so a null action gives false and nothing reloads.
        if ("com.velriro.zjs.shopmanager.action.refresh.cash.list".equals(intent.getAction())) {
            fragment.refresh();
        }
    }
}
