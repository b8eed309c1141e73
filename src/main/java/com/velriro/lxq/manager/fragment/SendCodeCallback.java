/*
 * Handles the checkPhone reply from ResetPasswordFragment's step one. Result code 8 sends
 * stepNumber, which is 1, to handler12 to show the code step and then requests a code at once. Any
 * other code shows the server's message. A network error closes the dialog and shows the network
 * error.
 */
package com.velriro.lxq.manager.fragment;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.squareup.okhttp.Request;

final class SendCodeCallback extends OkHttpUtils.ResultCallback {
    final ResetPasswordFragment owner;

    SendCodeCallback(ResetPasswordFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onError(Request request, Exception e) {
        owner.dismissDialog();
        owner.showErrorNet();
    }

    @Override
    public void onResponse(Object response) {
        owner.dismissDialog();
        GetResult resultLXQ = (GetResult) response;
        if (resultLXQ.getResultCode() == 8) {
            owner.handler12.sendEmptyMessage(owner.stepNumber);
            // performClick runs the get-code branch of the fragment's listener, which checks the
            // stored phoneNumber and starts the countdown.
            owner.getCodeButton.performClick();
        } else {
            ToastUtils.show(owner.appContext, resultLXQ.getResultMsg());
        }
    }
}
