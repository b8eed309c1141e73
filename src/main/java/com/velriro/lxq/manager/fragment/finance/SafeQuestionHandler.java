/*
 * Handles replies for the safety-question screen delivered through handler18. Codes 10, 12, 13 and
 * 14 map to fixed error toasts. Code 417 fills both questions from the server list, and 5001
 * confirms that questions and password were set, with a dialog and a local broadcast. Code 5003
 * opens the password-change screen once the answers check out. A result code other than 1 shows
 * the server's message. For every code, the loading dialog is dismissed last, and a toast appears
 * only when a message was chosen.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.CardUseDate;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.widget.ToastUtils;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.List;

final class SafeQuestionHandler implements Handler.Callback {
    final SafeQuestionFragment fragment;

    SafeQuestionHandler(SafeQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message message) {
        String message2 = null;
        GetResult result;
        if (message != null && message.obj != null) {
            result = (GetResult) message.obj;
        } else {
            result = null;
        }

        switch (message.what) {
            case 10:
                message2 = "可能网络有异常！";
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
            case 417:
                switch (result.getResultCode()) {
                    case 1:
                        ResultObj obj = result.getResultObj();
                        if (obj != null) {
                            List<CardUseDate> list = obj.getSafeQuestionList();
                            // At least two entries are needed. The first two become questions one
                            // and two, and any extra entries are ignored. A list that is null or
                            // has one entry shows a data-error toast instead.
                            if (list != null && list.size() > 1) {
                                fragment.questionOne = list.get(0);
                                fragment.questionTwo = list.get(1);

                                fragment.questionOneView.setText(fragment.questionOne.getDisp());
                                fragment.questionTwoView.setText(fragment.questionTwo.getDisp());
                            } else {
                                message2 = "数据异常";
                            }
                        }
                        break;
                    default:
                        message2 = result.getResultMsg();
                        break;
                }
                break;
            case 5001:
                switch (result.getResultCode()) {
                    case 1:
                        // The dialog targets the fragment with request code 23222, so confirming
                        // it calls onPositiveButtonClicked and finishes the activity. Touches
                        // outside do not cancel it.
                        SimpleDialogFragment.createBuilder(fragment.activity, fragment.getChildFragmentManager())
                                .setCancelableOnTouchOutside(false)
                                .setTitle("提示")
                                .setMessage("恭喜，提现密码设置成功！")
                                .setPositiveButtonText("确定")
                                .setCancelableOnTouchOutside(false)
                                .setTargetFragment(fragment, 23222)
                                .show();

                        // This local broadcast tells receivers in the app to refresh the
                        // cash-password state.
                        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.account.cash.pwd"));
                        break;
                    default:
                        message2 = result.getResultMsg();
                        break;
                }
                break;
            case 5003:
                switch (result.getResultCode()) {
                    case 1:
                        // The bundle asks ShopManagerActivity for the withdrawal-password change
                        // screen using the values set below. Finishing this activity afterwards
                        // keeps the verification step off the back stack.
                        BundleBean bean = SafeQuestionFragment.newBundle();
                        bean.setTitle("提现密码修改");
                        bean.setOther_type(2);
                        bean.setType(80);
                        fragment.openActivityWithBundle(ShopManagerActivity.class, bean);

                        fragment.activity.finish();
                        break;
                    default:
                        message2 = result.getResultMsg();
                        break;
                }
                break;
            default:
                break;
        }
        // This runs for every message, including codes with no case, so the loading dialog is
        // closed after each reply.
        fragment.dismissDialog();
        if (!TextUtils.isEmpty(message2)) {
            ToastUtils.show(fragment.context, message2);
        }
        // Returning false from a Handler.Callback leaves the message unmarked as handled.
        return false;
    }
}
