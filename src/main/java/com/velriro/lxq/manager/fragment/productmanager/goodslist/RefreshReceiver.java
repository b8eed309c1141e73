/*
 * Reacts to the two local broadcasts registered in ZTEventListFragment.initData. The update action
 * always reloads the list. The plain refresh action, which ShelveResultCallback sends after status
 * changes, reloads only lists of type 302 or 304; other types just redraw their current rows from
 * the adapter.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver {
    final ZTEventListFragment fragment;

    RefreshReceiver(ZTEventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action.equals("com.velriro.zjs.shopmanager.action.refresh.shop_ztevent")) {
                if (fragment.type == 302 ||
                        fragment.type == 304)
                    fragment.autoRefresh();
                else
                    fragment.adapter.notifyDataSetChanged();
            } else if (action.equals("com.velriro.zjs.shopmanager.action.refresh.update.shop_ztevent")) {
                fragment.autoRefresh();
            }
        }
    }
}
