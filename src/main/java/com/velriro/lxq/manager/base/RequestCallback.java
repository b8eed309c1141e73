/*
 * OkHttpUtils result callback that reports to a TitleActivity. Network errors reach the caller's
 * onFailure with code 0 and show a "check your network" toast; parse errors reach onError and show
 * a "try again later" toast. Responses go to TitleActivity.handleResult, and the loading indicator
 * is dismissed on every outcome.
 */
package com.velriro.lxq.manager.base;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.ResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

public final class RequestCallback extends OkHttpUtils.ResultCallback {
    final TitleActivity activity;
    final ResultCallback callback;

    public RequestCallback(TitleActivity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onError(Request request, Exception paramException) {
        if (callback != null)
            callback.onFailure(paramException, 0);
        activity.showErrorToast("数据获取失败，请检查您的网络信息");
        activity.dismissLoading();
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
        if (callback != null)
            callback.onError(error, code);
        activity.showErrorToast("数据获取失败，请稍后在试");
        activity.dismissLoading();
    }
}
