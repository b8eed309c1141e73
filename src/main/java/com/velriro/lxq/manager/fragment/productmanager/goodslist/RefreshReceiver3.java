/*
 * Reacts to the two local refresh broadcasts that GoodsListFragment registers for. For shop_goods,
 * lists of types other than 302 and 304 only redraw, because their item was already retagged in
 * place, while the filtered lists reload from the server. The update action always reloads.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver3 extends BroadcastReceiver {
    final GoodsListFragment owner;

    RefreshReceiver3(GoodsListFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action.equals("com.velriro.zjs.shopmanager.action.refresh.shop_goods")) {
                if (owner.listType != 302 && owner.listType != 304) {
                    owner.adapter.notifyDataSetChanged();
                } else {
                    owner.autoRefresh();
                }
            } else if (action.equals("com.velriro.zjs.shopmanager.action.refresh.update.shop_goods")) {
                owner.autoRefresh();
            }
        }

    }
}
