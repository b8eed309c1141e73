/*
 * Receives order refresh broadcasts for GoodsOrderListFragment and calls its autoRefresh when any
 * of five actions arrives: refund, unused, unpay, complete or invalid. The cancel, receipt and
 * refund callbacks in this package send three of them.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.coupon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class OrderRefreshReceiver2 extends BroadcastReceiver {
    final GoodsOrderListFragment owner;

    OrderRefreshReceiver2(GoodsOrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent is ignored.
        if (intent != null) {
            switch (intent.getAction()) {
                case "com.velriro.zjs.shopmanager.action.refresh.order.refund":
                case "com.velriro.zjs.shopmanager.action.refresh.order.unused":
                case "com.velriro.zjs.shopmanager.action.refresh.order.unpay":
                case "com.velriro.zjs.shopmanager.action.refresh.order.complete":
                case "com.velriro.zjs.shopmanager.action.refresh.order.invalid":
                    owner.autoRefresh();
                    break;
                // Any action other than these five is ignored.
                default:
                    break;
            }
        }
    }
}
