package com.velriro.lxq.manager.fragment.destribution.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the overview figures. Each overview registers it for its own action only
 * (action.destribution.msg, or action.memberexpand.msg for member promotion), so any broadcast
 * that reaches it means reload.
 */
public final class DistributionMsgReceiver extends BroadcastReceiver {
    final DistributionMsgFragment fragment;

    public DistributionMsgReceiver(DistributionMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadShopInfo();
    }
}
