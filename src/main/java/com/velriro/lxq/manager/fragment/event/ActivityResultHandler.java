/*
 * Handler callback for EventInputFragment that turns a status message into user feedback: codes
 * 10, 12, 13, 14 and 20 each pick a fixed toast text, and code 11 carries a GetResult. A GetResult
 * with result code 1 sends a refresh broadcast, copies the returned shop id into the fragment's
 * submittedActivity and hands that bean to the host activity when the activity implements
 * BeanActionListener. Any other result code shows the server's message instead. The progress
 * dialog is dismissed for every message before any toast appears.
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

final class ActivityResultHandler implements Handler.Callback {
    final EventInputFragment fragment;

    ActivityResultHandler(EventInputFragment paramEventInputFragment) {
        this.fragment = paramEventInputFragment;
    }

    @Override
    public final boolean handleMessage(Message paramMessage) {
        String str=null;
        switch (paramMessage.what) {
            case 10:
                str= "可能网络有异常！";
                break;
            case 11:
                GetResult getResult = (GetResult) paramMessage.obj;
                switch (getResult.getResultCode()) {
                    case 1:
                        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.update.shop_ztevent"));
                        ResultObj resultObj = getResult.getResultObj();
                        // Ids of zero and up are stored. A missing ResultObj or a negative id
                        // leaves submittedActivity as it was, so it may still be null when handed
                        // to the listener below.
                        if ((resultObj != null) && (resultObj.getThematicActivitiesShopId() >= 0)) {
                            if (this.fragment.submittedActivity == null) {
                                this.fragment.submittedActivity = new ActivityBean();
                            }
                            this.fragment.submittedActivity.setId(resultObj.getThematicActivitiesShopId());
                        }
                        if ((this.fragment.activity instanceof BeanActionListener)) {
                            ((BeanActionListener) this.fragment.activity).onBeanAction(4, this.fragment.submittedActivity);
                        }
                        break;
                    default:
                        // A null or empty server message shows no toast, because TextUtils.isEmpty
                        // covers both cases.
                        str= getResult.getResultMsg();
                }
                break;
            case 12:
                str= "请求失败数据异常！";
                break;
            case 13:
                str= "尚无数据！";
                break;
            case 14:
                str= "解析数据异常！";
                break;
            case 20:
                str= "还未选择或创建餐厅";
                break;
            // Unlisted codes leave str null, so they only close the dialog.
            default:
        }
        fragment.dismissDialog();
        if (!TextUtils.isEmpty(str)) {
            ToastUtils.show(fragment.context, str);
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
