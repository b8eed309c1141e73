/*
 * OkHttpUtils result callback used by BaseFragment2.postRequest. Network errors reach the caller's
 * onFailure with code 0 and show the network toast; parse errors reach onError and show the
 * try-again-later toast; responses go to the fragment's handleResult. The loading dialog is
 * dismissed in every case.
 */
package com.velriro.lxq.manager.base;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.ResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

final class FragmentPostCallback extends OkHttpUtils.ResultCallback {
    final BaseFragment2 fragment;
    final ResultCallback callback;

    FragmentPostCallback(BaseFragment2 fragment, ResultCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onError(Request request, Exception paramException) {
        if (callback != null)
            callback.onFailure(paramException, 0);
        fragment.showErrorNet();
        fragment.dismissDialog();
    }

    @Override
    public final void onResponse(Object o) {
        fragment.dismissDialog();
        // The cast relies on postRequest asking for GetResult as the parse type.
        fragment.handleResult((GetResult) o, callback);
    }

    @Override
    public final void onParseError(String error, int code) {
        super.onParseError(error, code);
        if (callback != null)
            callback.onError(error, code);
        fragment.dismissDialog();
        fragment.showErrorParse();
    }
}
