/*
 * Receives the reply to the SMS code check that ResetPasswordFragment's next-two button starts
 * through SmsCodeSender.checkSmsCode. That button sets stepNumber to 2, so on success handler12
 * shows stepLayouts[2], the password step. A network error closes the dialog and shows the owner's
 * network error instead.
 */
package com.velriro.lxq.manager.fragment;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.squareup.okhttp.Request;

final class CheckPhoneCallback extends OkHttpUtils.ResultCallback {
    final ResetPasswordFragment owner;

    CheckPhoneCallback(ResetPasswordFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onError(Request request, Exception e) {
        owner.dismissDialog();
        owner.showErrorNet();
    }

    @Override
    public final void onResponse(Object response) {
        owner.dismissDialog();
        GetResult resultLXQ = (GetResult) response;
        // Only result code 1 advances to stepNumber. Any other code shows the server's message.
        // Both restore the next-two button.
        if (resultLXQ.getResultCode() == 1) {
            owner.handler12.sendEmptyMessage(owner.stepNumber);
            owner.nextTwoButton.setText("短信验证");
            owner.nextTwoButton.setEnabled(true);
        } else {
            ToastUtils.show(owner.appContext, resultLXQ.getResultMsg());
            owner.nextTwoButton.setText("短信验证");
            owner.nextTwoButton.setEnabled(true);
        }
    }
}
