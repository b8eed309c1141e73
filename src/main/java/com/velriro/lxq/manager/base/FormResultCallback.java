/*
 * Relays an OkHttp request outcome to a BaseSwipeFragment the same way as the GET callback.
 * Failures and parse errors show a toast, and a response is cast to GetResult and passed to
 * handleResult with the stored callback. Each path dismisses the loading dialog and posts a
 * spinner stop. Unlike the other two, this class is public, so code outside the package can build
 * it.
 */
package com.velriro.lxq.manager.base;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.ResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

public final class FormResultCallback extends OkHttpUtils.ResultCallback {
    final BaseSwipeFragment fragment;

    final ResultCallback callback;

    public FormResultCallback(BaseSwipeFragment fragment, ResultCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onError(Request request, Exception e) {
        fragment.showToast("数据获取失败，请检查您的网络信息");
        fragment.dismissLoadingDialog();
        fragment.stopRefreshDelayed();
    }

    @Override
    public final void onResponse(Object response) {
        fragment.stopRefreshDelayed();
        fragment.dismissLoadingDialog();
        fragment.handleResult((GetResult) response, callback);
    }

    @Override
    public final void onParseError(String response, int resultCode) {
        super.onParseError(response, resultCode);
        fragment.showToast("数据获取失败，请稍后在试");
        fragment.dismissLoadingDialog();
        fragment.stopRefreshDelayed();
    }
}
