/*
 * Same as RequestCallback for a TitleActivity, except that errors only dismiss the loading
 * indicator and show a toast. The caller's callback is never told of network or parse errors and
 * is only handed on with a response through TitleActivity.handleResult.
 */
package com.velriro.lxq.manager.base;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.ResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

public final class SafeCallback extends OkHttpUtils.ResultCallback {
    final TitleActivity activity;
    final ResultCallback callback;

    public SafeCallback(TitleActivity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onError(Request request, Exception paramException) {
        activity.dismissLoading();
        activity.showErrorToast("数据获取失败，请检查您的网络信息");
    }

    @Override
    public final void onResponse(Object o) {
        activity.dismissLoading();
        // The cast requires the response to have been parsed as GetResult.
        activity.handleResult((GetResult) o, callback);
    }

    @Override
    public final void onParseError(String error, int code) {
        super.onParseError(error, code);
        activity.dismissLoading();
        activity.showErrorToast("数据获取失败，请稍后在试");
    }
}
