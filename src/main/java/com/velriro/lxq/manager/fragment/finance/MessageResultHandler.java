/*
 * Turns messages delivered to AddAccountFragment's handler into UI effects. Codes 10, 12, 13 and
 * 14 map to fixed error toasts, and 20 reports that no restaurant is chosen yet. Codes 11 and 5003
 * carry a GetResult for adding or modifying an account, and 1003 carries a verification result. On
 * success it sends a local refresh broadcast and finishes the activity. A failed add or modify
 * clears the code input and shows the server's message. Every message, whatever its code, ends by
 * dismissing the loading dialog.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.widget.ToastUtils;

final class MessageResultHandler implements Handler.Callback {
    final AddAccountFragment owner;

    MessageResultHandler(AddAccountFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message message) {
        String message2 = null;
        switch (message.what) {
            case 10:
                message2 = "可能网络有异常！";
                break;
            case 11:
                GetResult result = (GetResult) message.obj;
                switch (result.getResultCode()) {
                    case 1:
                        message2 = "添加成功";
                        // LocalBroadcastManager delivers this only to receivers registered in this
                        // app's process, and it is sent before the activity closes.
                        LocalBroadcastManager.getInstance(owner.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.account.list"));

                        owner.activity.finish();
                        break;
                    default:
                        // Clearing the code field means the next attempt needs a code typed in
                        // again.
                        owner.codeInput.setText("");

                        message2 = result.getResultMsg();
                        break;
                }
                break;
            case 12:
                message2 = "请求失败数据异常！";
                break;
            case 13:
                message2 = "尚无数据！";
                break;
            case 14:
                message2 = "解析数据异常！";
                break;
            case 5003:
                GetResult result3 = (GetResult) message.obj;
                switch (result3.getResultCode()) {
                    case 1:
                        message2 = "修改成功";
                        LocalBroadcastManager.getInstance(owner.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.account.list"));
                        // A modify sends the account-data refresh as well as the list refresh that
                        // an add sends.
                        LocalBroadcastManager.getInstance(owner.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.account.data"));

                        owner.activity.finish();
                        break;
                    default:
                        owner.codeInput.setText("");
                        message2 = result3.getResultMsg();
                        break;
                }
                break;
            case 1003:
                GetResult result2 = (GetResult) message.obj;
                switch (result2.getResultCode()) {
                    case 1:
                        // Verification passed, so commitAccount continues the flow. message2 stays
                        // null, so no toast appears for this step.
                        owner.commitAccount();
                        break;
                    default:
                        message2 = result2.getResultMsg();
                        break;
                }
                break;
            case 20:
                message2 = "还未选择或创建餐厅";
                break;
            default:
                break;
        }

        owner.dismissDialog();
        if (!TextUtils.isEmpty(message2)) {
            ToastUtils.show(owner.context, message2);
        }

        // Returning false from a Handler.Callback leaves the message unmarked as handled.
        return false;
    }
}
