/*
 * Handles the edit fragment's save or publish reply on its Handler. On success it broadcasts a
 * refresh, records the returned thematic ID on the pending activity bean and reports that bean to
 * the host activity. Otherwise it maps the message code to an error toast. The progress dialog is
 * dismissed for every message, and returning false lets the Handler's own handleMessage run as
 * well.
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

/**
 * 消息处理器 —— 统一处理请求结果、错误和 Toast 提示
 */
final class ActivityMessageHandler implements Handler.Callback {

    final ThematicActivityEditFragment fragment;

    ActivityMessageHandler(ThematicActivityEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        String errorMsg = null;
        switch (message.what) {
            case 11:
                // Only what 11 carries a GetResult; the other listed codes carry just a status
                // that picks a fixed message.
                GetResult rs = (GetResult) message.obj;
                switch (rs.getResultCode()) {
                    case 1:
                        // 发送刷新广播
                        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(
                                new Intent("com.velriro.zjs.shopmanager.action.refresh.update.shop_ztevent"));

                        ResultObj mResult = rs.getResultObj();
                        if (mResult != null) {
                            int retVal = mResult.getThematicId();
                            // Only a non-negative ID is recorded, creating the bean if needed; a
                            // negative ID leaves pendingActivity as it was, possibly null.
                            if (retVal >= 0) {
                                if (fragment.pendingActivity == null) {
                                    fragment.pendingActivity = new ActivityBean();
                                }
                                fragment.pendingActivity.setId(retVal);
                            }
                        }

                        // When the host does not implement BeanActionListener nothing is reported,
                        // but the broadcast and ID update above have already happened.
                        if (fragment.activity instanceof BeanActionListener) {
                            // Publishing reports action 3 and saving unpublished reports action 5.
                            // Either may carry a null bean when no ID arrived.
                            if (fragment.publishNow) {
                                ((BeanActionListener) fragment.activity).onBeanAction(
                                        3, fragment.pendingActivity);
                            } else {
                                ((BeanActionListener) fragment.activity).onBeanAction(
                                        5, fragment.pendingActivity);
                            }
                        }
                        break;
                    default:
                        errorMsg = rs.getResultMsg();
                        break;
                }
                break;

            case 10:
                errorMsg = "可能网络有异常！";
                break;

            case 12:
                errorMsg = "请求失败数据异常！";
                break;

            case 14:
                errorMsg = "解析数据异常！";
                break;

            case 13:
                errorMsg = "尚无数据！";
                break;

            case 20:
                errorMsg = "还未选择或创建餐厅";
                break;
        }

        // Runs for every code, including unlisted ones, which close the dialog with no toast; a
        // success or an empty server message also leaves no toast.
        fragment.dismissDialog();
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.show(fragment.context, errorMsg);
        }
        return false;
    }
}
