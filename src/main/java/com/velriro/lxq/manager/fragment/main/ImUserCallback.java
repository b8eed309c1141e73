/*
 * Takes the chat account returned for the current shop and starts the chat login with it. A null
 * result, or one without an ImUser, is dropped without logging. Otherwise the username is stored
 * on the current shop before login2 is called with the fragment's chatCallback, so the shop
 * already carries the chat name when that callback runs.
 */
package com.velriro.lxq.manager.fragment.main;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.ease.chat.bean.ImUser;
import com.velriro.lxq.manager.ease.EaseImManager;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class ImUserCallback extends SimpleResultCallback {

    final HomeFragment fragment;

    ImUserCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(ResultObj result, int method) {
        if ((result != null) && (result.getImUser() != null)) {
            fragment.netHelper.log("获取环信信息成功");
            ImUser imUser = result.getImUser();
            String userName = imUser.getUsername();
            fragment.appContext.getCurrentShop().setImUserName(userName);
            EaseImManager.InstanceHolder.getInstance().login2(userName, imUser.getPassword(), fragment.appContext.getCurrentShop().getShopName(), fragment.chatCallback);
        }
    }
}
