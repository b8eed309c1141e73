/*
 * Broadcast receiver tied to one BindAccountFragment that calls its refresh only when the intent
 * carries the account-list refresh action.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the bound-account list after an account was added or edited (action.refresh.account.list).
 */
final class AccountRefreshReceiver extends BroadcastReceiver {
    final BindAccountFragment fragment;

    AccountRefreshReceiver(BindAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant is on the left, so a broadcast with a null action is ignored rather than
        // throwing.
        if ("com.velriro.zjs.shopmanager.action.refresh.account.list".equals(intent.getAction())) {
            fragment.refresh();
        }
    }
}
