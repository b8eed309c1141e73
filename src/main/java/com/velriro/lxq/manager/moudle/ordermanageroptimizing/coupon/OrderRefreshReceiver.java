/*
 * Triggers a reload of the coupon list when one of the five refresh-order broadcasts arrives;
 * other actions are ignored.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.coupon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class OrderRefreshReceiver extends BroadcastReceiver {
    final CouponListFragment fragment;

    OrderRefreshReceiver(CouponListFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onReceive(Context context, Intent paramIntent) {
        if (paramIntent != null) {
            // The fragment registers for only one of these actions, chosen by its order state.
            switch (paramIntent.getAction()) {
                case "com.velriro.zjs.shopmanager.action.refresh.order.unused":
                case "com.velriro.zjs.shopmanager.action.refresh.order.unpay":
                case "com.velriro.zjs.shopmanager.action.refresh.order.complete":
                case "com.velriro.zjs.shopmanager.action.refresh.order.refund":
                case "com.velriro.zjs.shopmanager.action.refresh.order.invalid":
                    // Each of the five actions causes the same full refresh.
                    fragment.autoRefresh();
                    break;
            }
        }
    }
}
