/*
 * Turns network result messages for the VIP card edit screen into UI effects. what 10 and 12–14
 * map to fixed error texts, 11 binds the loaded card, and 5001 and 5003 report a successful add or
 * save. A result code other than 1 takes the server's message. Every message ends by dismissing
 * the owner's progress dialog and toasting any collected text.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.VipCard;
import com.velriro.lxq.manager.widget.ToastUtils;

final class CardResultHandler implements Handler.Callback {
    final VipCardEditFragment owner;

    CardResultHandler(VipCardEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj is cast to GetResult. Cases 11, 5001 and 5003 read result, so they depend on obj
        // being set.
        GetResult result = null;
        String message = null;
        if (msg != null && msg.obj != null) {
            result = (GetResult) msg.obj;
        }
        switch (msg.what) {
            case 10:
                message = "可能网络有异常！";
                break;
            case 11:
                switch (result.getResultCode()) {
                    case 1:
                        ResultObj resultObj = result.getResultObj();
                        if (resultObj != null) {
                            VipCard shopCard = resultObj.getJsonShopCard();
                            VipCardEditFragment.bindCard(owner, shopCard);
                        }
                        break;
                    default:
                        message = result.getResultMsg();
                        break;
                }
                break;
            case 12:
                message = "请求失败数据异常！";
                break;
            case 13:
                message = "尚无数据！";
                break;
            case 14:
                message = "解析数据异常！";
                break;
            case 5003:
                switch (result.getResultCode()) {
                    case 1:
                        // Save success shows the tip dialog with code 124 (add uses 123 below) and
                        // sends the local refresh broadcast that VipCardListFragment2 registers
                        // for in loadInitialData.
                        VipCardEditFragment.showTipDialog(owner, "恭喜， 保存成功！", 124);
                        LocalBroadcastManager.getInstance(owner.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.vip.card"));
                        break;
                    default:
                        message = result.getResultMsg();
                        break;
                }
                break;
            case 5001:
                switch (result.getResultCode()) {
                    case 1:
                        VipCardEditFragment.showTipDialog(owner, "恭喜， 添加成功！", 123);
                        LocalBroadcastManager.getInstance(owner.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.vip.card"));
                        break;
                    default:
                        message = result.getResultMsg();
                        break;
                }
                break;
            default:
                break;
        }
        // Runs for every what, unknown ones included, so the dialog always closes.
        owner.dismissDialog();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(owner.context, message);
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
