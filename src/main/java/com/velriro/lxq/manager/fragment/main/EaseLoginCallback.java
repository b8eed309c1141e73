/*
 * Handles the outcome of the chat login started for HomeFragment; errors and progress are ignored.
 * On success it logs, then updates the chat profile with the current shop's name and a logo URL
 * built by getLXQ_SJURL from the shop's logo and id. Last it sends two local broadcasts so
 * listeners in the app can react to the new session.
 */
package com.velriro.lxq.manager.fragment.main;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.ease.EaseImManager;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.easemob.EMCallBack;

final class EaseLoginCallback implements EMCallBack {

    final HomeFragment fragment;

    EaseLoginCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        fragment.netHelper.log("环信登录成功");
        EaseImManager.InstanceHolder.getInstance().updateProfile(fragment.appContext.getCurrentShop().getShopName(), CommonUtils.mUtils.getLXQ_SJURL(fragment.appContext.getCurrentShop().getLogo(), fragment.appContext.getCurrentShop().getId()));
        // LocalBroadcastManager.getInstance resolves to the application context, so both
        // broadcasts go through the same in-process manager even though different contexts are
        // passed.
        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.send.msg"));
        LocalBroadcastManager.getInstance(fragment.appContext).sendBroadcast(new Intent("action_refresh_message"));
    }

    @Override
    public final void onError(int code, String message) {
    }

    @Override
    public final void onProgress(int progress, String status) {
    }
}
