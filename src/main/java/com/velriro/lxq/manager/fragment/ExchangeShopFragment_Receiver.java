/*
 * Broadcast receiver tied to one ExchangeShopFragment that checks the intent action and, on the
 * add-shop action only, asks the fragment to refresh.
 */
package com.velriro.lxq.manager.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the shop list when a new shop has been added (action.addshopsuccess).
 */
final class ExchangeShopFragment_Receiver extends BroadcastReceiver {

    final ExchangeShopFragment fragment;

    ExchangeShopFragment_Receiver(ExchangeShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The constant is on the left, so a null action gives false instead of throwing.
        if ("com.velriro.zjs.shopmanager.action.addshopsuccess".equals(intent.getAction())) {
            fragment.triggerRefresh();
        }
    }
}
