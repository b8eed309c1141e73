/*
 * Handles a server profile response. It takes the name, avatar and chat user name from the shop
 * data, or from member data when there is no shop. It saves them as a chat user through
 * ChatUserManager and sends the local broadcast "action_refresh_message" so that registered
 * receivers can redraw.
 */
package com.velriro.lxq.manager.ease;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.easemob.easeui.domain.EaseUser;
import com.shop.manager.AppContext;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.utils.CommonUtils;

final class ImUserInfoHandler extends SimpleResultCallback {

    final EaseImManager manager;

    ImUserInfoHandler(EaseImManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResult(ResultObj data, int tag) {
        // A null response is ignored.
        if (data != null) {

            String name = null;
            String avatar = null;
            String imUserName = null;
            // Shop data wins when both are present; with neither, all three values stay null and
            // the empty check below returns.
            if (data.getShop() != null) {
                Commonbean shop = data.getShop();
                name = shop.getName();
                avatar = shop.getLogo();
                imUserName = shop.getImUserName();
            } else if (data.getMember() != null) {
                Member user = data.getMember();
                name = user.getNickname();
                avatar = user.getHeadPic();
                imUserName = user.getImUserName();
            }

            // Both a name and an avatar are required before anything is saved; the chat user name
            // itself is not checked.
            if (CommonUtils.mUtils.isEmptys(name) || CommonUtils.mUtils.isEmptys(avatar)) {
                return;
            }

            EaseUser user = new EaseUser(imUserName);
            user.setAvatar(avatar);
            user.setNick(name);
            ChatUserManager.getInstance().saveUser(user);

            Intent updateIntent = new Intent("action_refresh_message");
            // LocalBroadcastManager delivers only to receivers registered in this app process,
            // with the application context.
            LocalBroadcastManager.getInstance(AppContext.getInstance()).sendBroadcast(updateIntent);
        }
    }
}
