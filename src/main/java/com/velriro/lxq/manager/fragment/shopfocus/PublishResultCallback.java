/*
 * Handles the result of publishing a topic. It broadcasts the moments-refresh action through
 * LocalBroadcastManager so a registered list can reload, shows a toast and finishes the host
 * activity.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class PublishResultCallback extends SimpleResultCallback {
    final PublishTopicFragment fragment;

    PublishResultCallback(PublishTopicFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResult(ResultObj result, int requestCode)
    {
        // tell the moments list to reload
        Intent intent = new Intent("com.velriro.zjs.shopmanager.action.refresh.moments");
        // Delivered only to receivers registered with LocalBroadcastManager inside this app.
        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(intent);
        ToastUtils.show(fragment.context, "\u63D0\u4EA4\u6210\u529F");
        fragment.activity.finish();
    }
}
