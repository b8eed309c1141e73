/*
 * Handles a successful delete of a limited-time sale. Without reading result or errorCode, it
 * sends the refresh-all action through LocalBroadcastManager, shows a toast and finishes the
 * owning fragment's activity.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

/**
 * 删除成功回调
 */
final class DeleteCallback extends SimpleResultCallback {
    /**
     * Supplies the context used for the broadcast and the toast, and the activity that is closed
     * afterwards.
     */
    final LimitimeInputFragment fragment;

    DeleteCallback(LimitimeInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResultObj result, int errorCode) {
        //1.发送更新抢购时间段内容广播
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(fragment.context);
        Intent intent = new Intent("com.velriro.zjs.shopmanager.action.refresh.limitime.all");
        manager.sendBroadcast(intent);
        ToastUtils.show(fragment.context, "删除成功");
        //2.删除成功后，关闭此时页面
        fragment.activity.finish();
    }
}
