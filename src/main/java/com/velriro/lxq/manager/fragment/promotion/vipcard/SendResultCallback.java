/*
 * Handles the reply to sending a VIP card to the chosen members. On success it shows a tip dialog
 * and broadcasts a refresh action inside the app; on failure it toasts a message. The loading
 * dialog is closed in every case.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.widget.ToastUtils;

final class SendResultCallback implements Handler.Callback {
    final MemberSelectFragment owner;

    SendResultCallback(MemberSelectFragment owner){
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        String message = null;

        GetResult result = null;
        if (null != msg && null != msg.obj)
            result = (GetResult)msg.obj;

        switch (msg.what) {
            case 10:
                message = "可能网络有异常！";
                break;
            case 12:
                message = "请求失败数据异常！";
                break;
            case 11:
                switch (result.getResultCode()) {
                    case 1:
                        owner.showTipDialog("会员卡发放成功");

                        // Receivers registered with LocalBroadcastManager for this action string
                        // can refresh their card member data. The broadcast stays inside this app.
                        Intent changeIntent = new Intent("com.velriro.zjs.shopmanager.action.refresh.vip.card.member.msg");
                        LocalBroadcastManager.getInstance(owner.context).sendBroadcast(changeIntent);

                        break;
                    default:
                        message = result.getResultMsg();
                        break;
                }
                break;
            case 13:
                message = "尚无数据！";
                break;
            case 14:
                message = "解析数据异常！";
                break;
        }

        owner.dismissLoadingDialog();

        // Success sets no message, so only failures toast. Unknown what values also leave message
        // null and show nothing.
        if (!TextUtils.isEmpty(message))
            ToastUtils.show(owner.context, message);

        return false;
    }
}
