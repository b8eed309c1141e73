/*
 * Reacts to the two coupon refresh broadcasts. The plain refresh action reloads lists of status
 * 302 or 304 and only redraws the rows of other lists. The update action reloads every list.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver2 extends BroadcastReceiver {
    private final CouponListFragment owner;

    RefreshReceiver2(CouponListFragment couponListFragment) {

        this.owner = couponListFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // The shelve callback sends this action after a put-up or take-down, and the sending
            // fragment's own receiver gets it too.
            if (action.equals("com.velriro.zjs.shopmanager.action.refresh.shop_coupon")) {
                if (owner.status == 302 || owner.status == 304) {
                    owner.autoRefresh();
                } else {
                    owner.adapter.notifyDataSetChanged();
                }
            } else if (action.equals("com.velriro.zjs.shopmanager.action.refresh.update.shop_coupon")) {
                owner.autoRefresh();
            }
        }
    }
}
