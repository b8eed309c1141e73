package com.velriro.lxq.manager.fragment.destribution.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the distributor member list after a member was added or edited (action.destribution.list).
 */
final class RefreshReceiver extends BroadcastReceiver {
    final DestributionMemberFragment fragment;

    RefreshReceiver(DestributionMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.velriro.zjs.shopmanager.action.destribution.list".equals(intent.getAction())) {
            fragment.autoRefresh();
        }
    }
}
