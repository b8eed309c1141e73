/*
 * Turns messages from the add-activity request into feedback for AddActivityFragment2. Codes 10,
 * 12, 13, 14 and 20 each pick a fixed error text, while code 11 carries a GetResult in msg.obj
 * whose result code chooses between success handling and the server's own message. For every
 * message the owner's dialog is dismissed, and a toast shows only when some text was picked.
 */
package com.velriro.lxq.manager.fragment.event;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.BeanActionListener;
import com.velriro.lxq.manager.widget.ToastUtils;

final class ActivityMessageHandler2 implements Handler.Callback {
    final AddActivityFragment2 owner;

    ActivityMessageHandler2(AddActivityFragment2 addActivityFragment2) {
        this.owner = addActivityFragment2;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        GetResult re;
        String retrunMsg = null;
        // A what value outside these six cases picks no text, so only the dialog is dismissed.
        switch (msg.what) {
            case 10:
                retrunMsg = "可能网络有异常！";
                break;
            case 11:
                re = (GetResult) msg.obj;
                switch (re.getResultCode()) {
                    case 1:
                        // The refresh broadcast goes through LocalBroadcastManager, so only
                        // receivers registered inside this app process get it.
                        LocalBroadcastManager.getInstance(owner.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.update.shop_ztevent"));
                        ResultObj obj = re.getResultObj();
                        if (obj != null) {
                            int id = obj.getThematicActivitiesShopId();
                            // A negative id is not recorded; otherwise submittedActivity is
                            // created on first need and takes the id returned by the server.
                            if (id >= 0) {
                                if (owner.submittedActivity == null) {
                                    owner.submittedActivity = new ActivityBean();
                                }
                                owner.submittedActivity.setId(id);
                            }
                        }
                        // The listener gets action 4 with submittedActivity, which is still null
                        // if no id was ever recorded.
                        if (owner.activity instanceof BeanActionListener) {
                            ((BeanActionListener) owner.activity).onBeanAction(4, owner.submittedActivity);
                            break;
                        }
                        break;
                    default:
                        retrunMsg = re.getResultMsg();
                        break;
                }
                break;
            case 12:
                retrunMsg = "请求失败数据异常！";
                break;
            case 13:
                retrunMsg = "尚无数据！";
                break;
            case 14:
                retrunMsg = "解析数据异常！";
                break;
            case 20:
                retrunMsg = "还未选择或创建餐厅";
                break;
        }
        owner.dismissDialog();
        if (!TextUtils.isEmpty(retrunMsg)) {
            ToastUtils.show(owner.context, retrunMsg);
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
