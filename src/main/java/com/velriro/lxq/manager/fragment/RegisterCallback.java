/*
 * Handles the reply to the register POST from ResetPasswordFragment's next-three button. An error
 * closes the dialog and shows the network error. Result code 1 sends stepNumber, which is 3 there,
 * to handler12, and that shows the final layout with the success text. Any other code shows the
 * server's message.
 */
package com.velriro.lxq.manager.fragment;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.squareup.okhttp.Request;

final class RegisterCallback extends OkHttpUtils.ResultCallback {
    final ResetPasswordFragment owner;

    RegisterCallback(ResetPasswordFragment fragment) {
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
        if (resultLXQ.getResultCode() == 1) {
            owner.handler12.sendEmptyMessage(owner.stepNumber);
        } else {
            ToastUtils.show(owner.appContext, resultLXQ.getResultMsg());
        }
    }
}
