package com.velriro.lxq.manager.fragment.shopfocus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velriro.lxq.manager.base.BaseListFragment;

/**
 * Reloads the list of the fragment that registered it (moments after a publish, shops after a
 * follow or unfollow).
 */
final class RefreshReceiver extends BroadcastReceiver {

    final BaseListFragment<?> fragment;

    RefreshReceiver(BaseListFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.refresh();
    }
}
