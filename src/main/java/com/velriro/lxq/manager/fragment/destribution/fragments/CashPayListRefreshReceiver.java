package com.velriro.lxq.manager.fragment.destribution.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads a cash-out request list after a request's state changed. Each list registers it for its
 * own action only (action.destribution.cashpaylist, or action.memberexpand.cashpaylist for the
 * member-promotion list), so any broadcast that reaches it means reload.
 */
public final class CashPayListRefreshReceiver extends BroadcastReceiver {
    final CashPayListFragment fragment;

    public CashPayListRefreshReceiver(CashPayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.autoRefresh();
    }
}
