/*
 * Dispatches the messages sent to ResetPasswordFragment.handler12. What-values 1 to 3 switch the
 * visible step layout and report the new state to the activity. 120 schedules the next countdown
 * tick. 10, 12, 13 and 14 choose a toast text, and other values only close the dialog.
 */
package com.velriro.lxq.manager.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.shop.manager.R;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

final class ResetHandlerCallback implements Handler.Callback {
    final ResetPasswordFragment owner;

    ResetHandlerCallback(ResetPasswordFragment fragment) {
        owner = fragment;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        String alertStr = null;
        switch (msg.what) {
            // Case 1 fills both hint texts with the masked phone number, then falls through into
            // the layout switch it shares with cases 2 and 3.
            case 1:
                owner.accountHintText.setText(owner.resources.getString(R.string.reset_account_hint, CommonUtils.mUtils.phonetoHid(owner.phoneNumber)));
                owner.accountOkHintText.setText(owner.resources.getString(R.string.reset_account_ok_hint, CommonUtils.mUtils.phonetoHid(owner.phoneNumber)));
            case 2:
            case 3:
                // Example: what 2 shows stepLayouts[2], hides indices 0, 1 and 3, and notifies the
                // activity with state 3.
                for (int i = 0; i < owner.stepLayouts.length; i++) {
                    if (i == msg.what) {
                        owner.stepLayouts[msg.what].setVisibility(View.VISIBLE);
                    } else {
                        owner.stepLayouts[i].setVisibility(View.GONE);
                    }
                }
                // The state sent to the activity is one more than the layout index, so steps are
                // numbered from 1.
                owner.notifyActivity(msg.what + 1);
                if (msg.what == 3) {
                    owner.resetSuccessText.setText("帐号注册成功，赶紧去登录吧！");
                }
                break;
            case 120:
                // countdown tick: schedule the next second
                owner.countdownRunnable = new CountdownRunnable(owner);
                // A fresh runnable replaces countdownRunnable on each tick, so onDestroy always
                // removes the most recently posted one.
                owner.handler12.postDelayed(owner.countdownRunnable, 1000);
                break;
            case 10:
                alertStr = "可能网络有异常！";
                break;
            case 14:
                alertStr = "解析数据异常！";
                break;
            case 13:
                alertStr = "尚无数据！";
                break;
            case 12:
                alertStr = "操作失败，请重试！";
                break;
        }
        // Runs for every message except countdown ticks.
        if (msg.what != 120) {
            owner.dismissDialog();
        }
        if (!TextUtils.isEmpty(alertStr)) {
            ToastUtils.show(owner.context, alertStr);
        }
        return false;
    }
}
