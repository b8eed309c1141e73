/*
 * Handles the reply to a customer push for MemberSelectFragment. Result code 1 opens a tip dialog
 * with the success text, any other code shows the server's message as a toast, and a null reply
 * does nothing. Failure and error keep SimpleResultCallback's handling, since neither is
 * overridden.
 */
package com.velriro.lxq.manager.fragment;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class PushCallback extends SimpleResultCallback {
    final MemberSelectFragment fragment;

    PushCallback(MemberSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object responseObj, int requestCode) {
        GetResult getResult = (GetResult) responseObj;
        if (getResult != null) {
            if (getResult.getResultCode() == 1) {
                MemberSelectFragment.showTipDialog(fragment, "客户推送成功");
            } else {
                ToastUtils.show(fragment.context, getResult.getResultMsg());
            }
        }
    }
}
