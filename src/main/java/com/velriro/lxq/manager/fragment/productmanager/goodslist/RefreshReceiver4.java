/*
 * Reloads or redraws ActivityListFragment when one of its two local refresh actions arrives; a
 * null intent is ignored.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver4 extends BroadcastReceiver {
    final ActivityListFragment owner;

    RefreshReceiver4(ActivityListFragment activityListFragment) {
        owner = activityListFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // Lists filtered by status (302, 304) reload because the changed event may no longer
            // belong there; other lists only rebind rows whose beans were already updated.
            if (action.equals("com.velriro.zjs.shopmanager.action.refresh.shop_tcevent")) {
                if (owner.listType == 302 || owner.listType == 304) {
                    owner.autoRefresh();
                } else {
                    owner.listAdapter.notifyDataSetChanged();
                }
            } else if (action.equals("com.velriro.zjs.shopmanager.action.refresh.update.shop_tcevent")) {
                owner.autoRefresh();
            }
        }
    }
}
