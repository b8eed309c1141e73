/*
 * Receives the outcome of the IM logout that ExchangeShopFragment starts when switching shops, and
 * closes the loading dialog in both outcomes. On success it sends local broadcasts with the new
 * shop name and a main-tab reset, opens MainActivity and finishes the current activity. On error
 * it logs the message and posts to the fragment's handler so the failure toast appears.
 */
package com.velriro.lxq.manager.fragment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.ui.MainActivity;
import com.velriro.lxq.manager.utils.LibraryProvider;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.easemob.EMCallBack;

final class ExchangeCallback implements EMCallBack {
    private final ExchangeShopFragment fragment;
    private final LoadingDialog dialog;

    ExchangeCallback(ExchangeShopFragment fragment, LoadingDialog loadingDialog) {

        this.fragment = fragment;
        dialog = loadingDialog;
    }

    @Override
    public final void onSuccess() {
        //发送刷新主界面信息
        Intent intent = new Intent("com.velriro.zjs.shopmanager.action.refresh.shopMsg");
        // The name comes from fragment.selectedShop, which getData2 only passes on to this
        // callback when it is non-null.
        intent.putExtra("name", fragment.selectedShop.getShopName());
        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(intent);

        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.maintabToFirst"));

        fragment.startActivity2(MainActivity.class);
        fragment.activity.finish();
        dialog.dismiss();

    }

    @Override
    public final void onError(int i, String s) {
        LibraryProvider.getUtilLibrary().log("餐厅切换--失败-" + s);
        fragment.handler11.sendEmptyMessage(0);
        dialog.dismiss();
    }

    /**
     * Progress reports are ignored.
     */
    @Override
    public final void onProgress(int i, String s) {

    }
}
