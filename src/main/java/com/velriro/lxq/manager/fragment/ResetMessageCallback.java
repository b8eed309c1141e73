/*
 * Moves the reset-password fragment between its four steps and runs its countdown. Messages 1, 2
 * and 3 come from the result callbacks, carrying the fragment's currentStep. Each shows the layout
 * at that index, hides the others and reports the next step number to the activity. Message 120
 * schedules a CountdownRunnable2 one second later, and error codes become toast text.
 */
package com.velriro.lxq.manager.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.shop.manager.R;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

final class ResetMessageCallback implements Handler.Callback {
    final ResetPasswordFragment2 fragment;

    ResetMessageCallback(ResetPasswordFragment2 resetPasswordFragment2) {
        fragment = resetPasswordFragment2;
    }

    @Override
    public final boolean handleMessage(Message paramMessage)
    {
        String result = null;
        switch (paramMessage.what)
        {
            case 1:
                fragment.accountHintText.setText(fragment.resources.getString(R.string.reset_account_hint, CommonUtils.mUtils.phonetoHid(fragment.phone)));
                fragment.accountOkHintText.setText(fragment.resources.getString(R.string.reset_account_ok_hint, CommonUtils.mUtils.phonetoHid(fragment.phone)));
                // Only index what stays visible. For example, what 1 shows steps[1], the second
                // layout, and hides steps[0], steps[2] and steps[3].
                for (int i = 0; i < fragment.steps.length; i++)
                    if (i == paramMessage.what)
                        fragment.steps[paramMessage.what].setVisibility(View.VISIBLE);
                    else
                        fragment.steps[i].setVisibility(View.GONE);
                // The reported step number is one past the message code, so message 1 reports step
                // 2.
                fragment.notifyStep(2);
                break;
            case 2:
                for (int i = 0; i < fragment.steps.length; i++)
                    if (i == paramMessage.what)
                        fragment.steps[paramMessage.what].setVisibility(View.VISIBLE);
                    else
                        fragment.steps[i].setVisibility(View.GONE);
                fragment.notifyStep(3);
                break;
            case 3:
                // Step three succeeded, so the final layout's text is set with the masked phone
                // number.
                fragment.resetSuccessText.setText(fragment.getString(R.string.reset_account_success, CommonUtils.mUtils.phonetoHid(fragment.phone)));
                for (int i = 0; i < fragment.steps.length; i++)
                    if (i == paramMessage.what)
                        fragment.steps[paramMessage.what].setVisibility(View.VISIBLE);
                    else
                        fragment.steps[i].setVisibility(View.GONE);
                fragment.notifyStep(4);
                break;
            case 10:
                result = "可能网络有异常！";
                break;
            case 12:
                result = "操作失败，请重试！";
                break;
            case 13:
                result = "尚无数据！";
                break;
            case 14:
                result = "解析数据异常！";
                break;
            // A fresh runnable is posted for every tick, so each tick has its own delay of 1000
            // ms.
            case 120:
                fragment.countdownRunnable = new CountdownRunnable2(fragment);
                fragment.timerHandler.postDelayed(fragment.countdownRunnable, 1000L);
                break;
            default:
                break;
        }
        // Countdown ticks skip the dialog dismissal so a running request's loading dialog stays
        // open. Every other message ends a request.
        if (paramMessage.what != 120) {
            fragment.dismissDialog();
        }
        if (!TextUtils.isEmpty(result))
            ToastUtils.show(fragment.context, result);
        return false;
    }
}
