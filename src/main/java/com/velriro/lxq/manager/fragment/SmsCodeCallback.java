/*
 * Handles replies on the phone-check handler of ResetPasswordFragment2. Messages 10 and 12 to 14
 * become toast text. A message 11 or 1003 carries a GetResult, and a qualifying code sends the
 * fragment's currentStep to timerHandler to advance the layout. Every message dismisses the
 * loading dialog, and one with arg1 1003 also restores the step-two button.
 */
package com.velriro.lxq.manager.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.widget.ToastUtils;

final class SmsCodeCallback implements Handler.Callback {

    final ResetPasswordFragment2 fragment;

    SmsCodeCallback(ResetPasswordFragment2 resetPasswordFragment2) {
        fragment = resetPasswordFragment2;
    }

    @Override
    public final boolean handleMessage(Message paramMessage)
    {
        String result = null;
        switch (paramMessage.what)
        {
            case 10:
                result = "可能网络有异常！";
                break;
            case 11:
            {
                GetResult r = (GetResult) paramMessage.obj;
                switch (r.getResultCode())
                {
                    // For the phone check, code 7 is the one that advances. Code 7 sends
                    // currentStep, which is 1, and so shows the SMS code layout.
                    case 7:
                        fragment.timerHandler.sendEmptyMessage(fragment.currentStep);
                        // Simulates a tap on the code button, so the SMS is sent and the countdown
                        // starts without the user tapping again.
                        fragment.getCodeButton.performClick();
                        break;
                    default:
                        result = r.getResultMsg();
                        break;
                }
                break;
            }
            case 12:
                result = "请求失败数据异常！";
                break;
            case 13:
                result = "尚无数据！";
                break;
            case 14:
                result = "解析数据异常！";
                break;
            case 1003:
            {
                GetResult r = (GetResult) paramMessage.obj;
                switch (r.getResultCode())
                {
                    // In this branch code 1 advances instead, sending currentStep to timerHandler.
                    case 1:
                        fragment.timerHandler.sendEmptyMessage(fragment.currentStep);
                        break;
                    default:
                        result = r.getResultMsg();
                        break;
                }
                break;
            }
            default:
                break;
        }
        // The check uses arg1, not what, so the button is restored even when what is an error
        // code.
        if (paramMessage.arg1 == 1003)
        {
            fragment.nextTwoButton.setText("短信验证");
            fragment.nextTwoButton.setEnabled(true);
        }
        fragment.dismissDialog();
        if (!TextUtils.isEmpty(result))
            ToastUtils.show(fragment.context, result);
        return false;
    }
}
