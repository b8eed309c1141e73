/*
 * Routes the outcome of a POST started by BaseSwipeFragment.postForm back to the fragment.
 * Transport and parse errors toast a failure text, and a response is passed to handleResult. Each
 * path dismisses the loading dialog and posts a spinner stop; on a response the stop is posted
 * only after handleResult has run the caller's callback.
 */
package com.velriro.lxq.manager.base;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.ResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

final class PostResultCallback extends OkHttpUtils.ResultCallback {
    final BaseSwipeFragment fragment;

    final ResultCallback callback;

    PostResultCallback(BaseSwipeFragment fragment, ResultCallback callback) {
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
        fragment.dismissLoadingDialog();
        fragment.handleResult((GetResult) response, callback);
        fragment.stopRefreshDelayed();
    }

    @Override
    public final void onParseError(String response, int resultCode) {
        super.onParseError(response, resultCode);
        fragment.showToast("数据获取失败，请稍后在试");
        fragment.dismissLoadingDialog();
        fragment.stopRefreshDelayed();
    }
}
