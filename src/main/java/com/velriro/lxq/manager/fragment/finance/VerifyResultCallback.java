package com.velriro.lxq.manager.fragment.finance;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.squareup.okhttp.Request;

/**
 * Reply to the verification request. Both paths dismiss the dialog. Result code 1 continues
 * through commitAccount, and any other code toasts the server message.
 */
final class VerifyResultCallback extends OkHttpUtils.ResultCallback {
    final AddAccountFragment owner;

    VerifyResultCallback(AddAccountFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Request paramRequest, Exception paramException) {
        owner.showErrorNet();
        owner.dismissDialog();
    }

    @Override
    public final void onResponse(Object paramResponseData) {
        owner.dismissDialog();
        GetResult result = (GetResult) paramResponseData;
        switch (result.getResultCode()) {
            case 1:
                owner.commitAccount();
                break;
            default:
                ToastUtils.show(owner.appContext, result.getResultMsg());
                break;
        }
    }
}
