/*
 * Receives the reply to the step-two SMS verification request. Result code 1 sends currentStep,
 * which is 2, to timerHandler, and that shows the new-password layout. Any other code toasts the
 * server message. Both branches restore the "SMS verification" label and re-enable the button that
 * step two disabled. A request error only shows the fragment's network error.
 */
package com.velriro.lxq.manager.fragment;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.squareup.okhttp.Request;

final class VerifyCodeCallback extends OkHttpUtils.ResultCallback<GetResult> {

    final ResetPasswordFragment2 fragment;

    VerifyCodeCallback(ResetPasswordFragment2 resetPasswordFragment2) {
        fragment = resetPasswordFragment2;
    }

    @Override
    public void onError(Request request, Exception e) {
        fragment.showErrorNet();
    }

    @Override
    public void onResponse(GetResult response) {
        int resultCode = response.getResultCode();
        // Only code 1 advances the flow. Otherwise the user stays on the code step and can retry
        // with the re-enabled button.
        if (resultCode == 1) {
            fragment.timerHandler.sendEmptyMessage(fragment.currentStep);
            fragment.nextTwoButton.setText("短信验证");
            fragment.nextTwoButton.setEnabled(true);
        } else {
            ToastUtils.show(fragment.appContext, response.getResultMsg());
            fragment.nextTwoButton.setText("短信验证");
            fragment.nextTwoButton.setEnabled(true);
        }
    }
}
