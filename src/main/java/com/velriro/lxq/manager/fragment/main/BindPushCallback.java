/*
 * Reports push-ID binding problems from HomeFragment to the user. A successful result is ignored.
 * Error and failure each run the base callback handling first and then show their own toast on the
 * fragment's context.
 */
package com.velriro.lxq.manager.fragment.main;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class BindPushCallback extends SimpleResultCallback {

    final HomeFragment fragment;

    BindPushCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(ResultObj result, int method) {

    }

    @Override
    public final void onError(Object error, int method) {
        super.onError(error, method);
        ToastUtils.show(fragment.context, "绑定推送ID数据问题");
    }

    @Override
    public final void onFailure(Object error, int method) {
        super.onFailure(error, method);
        ToastUtils.show(fragment.context, "无法绑定推送ID");
    }

}
