/*
 * Handles a successful add request from LimitTimeAddFragment. It broadcasts a local refresh action
 * for all limited-time lists, shows a success toast, and then finishes the hosting activity.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class AddSuccessCallback extends SimpleResultCallback {
    private final LimitTimeAddFragment fragment;

    AddSuccessCallback(LimitTimeAddFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResult(ResultObj result, int requestCode) {
        // The broadcast is sent before finish(), so any receiver registered locally for this
        // action can reload while this screen closes.
        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.limitime.all"));
        ToastUtils.show(fragment.context, "恭喜，添加成功");
        fragment.activity.finish();
    }
}
