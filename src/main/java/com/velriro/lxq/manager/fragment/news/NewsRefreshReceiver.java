package com.velriro.lxq.manager.fragment.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the notice list after a notice was added or modified (action.refresh.news).
 */
final class NewsRefreshReceiver extends BroadcastReceiver {
    final ShopNewsFragment fragment;

    NewsRefreshReceiver(ShopNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.velriro.zjs.shopmanager.action.refresh.news".equals(intent.getAction())) {
            fragment.refresh();
        }
    }
}
