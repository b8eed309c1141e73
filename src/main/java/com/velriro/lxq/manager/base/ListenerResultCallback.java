/*
 * Adapts an OkHttp result callback to a BaseActivity3. Errors show a network or parse toast and
 * dismiss its dialog. A response is unwrapped as a GetResult, and result code 1 passes the result
 * object to the listener.
 */
package com.velriro.lxq.manager.base;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.ResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.squareup.okhttp.Request;

public final class ListenerResultCallback extends OkHttpUtils.ResultCallback {
    final ResultCallback listener;
    final BaseActivity3 fragment;

    public ListenerResultCallback(BaseActivity3 fragment, ResultCallback resultCallback) {
        this.fragment = fragment;
        this.listener = resultCallback;
    }

    @Override
    public final void onError(Request request, Exception e) {
        fragment.showErrorNet();
        fragment.dismissDialog();
    }

    @Override
    public final void onResponse(Object response) {
        fragment.dismissDialog();
        BaseActivity3 fragment = this.fragment;
        GetResult result = (GetResult) response;
        ResultCallback resultCallback = this.listener;
        if (result != null) {
            try {
                if (result.getResultCode() == 1) {
                    // Request code 201 is passed on every success. A null listener throws here,
                    // and the catch reports it as a parse error.
                    resultCallback.onSuccess(result.getResultObj(), 201);
                } else {
                    // Any other result code shows the server's message instead of calling the
                    // listener.
                    ToastUtils.show(fragment.appContext, result.getResultMsg());
                }
            } catch (Exception e) {
                fragment.showErrorParse();
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onParseError(String result, int code) {
        super.onParseError(result, code);
        fragment.showErrorParse();
        fragment.dismissDialog();
    }
}
