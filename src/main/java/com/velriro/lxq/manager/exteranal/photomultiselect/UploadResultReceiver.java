/*
 * Success callback for an upload: it ignores the result object and the index, sends the local
 * photo-data broadcast and shows a toast saying the album was added.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final  class UploadResultReceiver extends SimpleResultCallback {
    final UpLoadPhotoActivity activity;

    UploadResultReceiver(UpLoadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResultObj resultObj, int index) {
// 发送广播
        LocalBroadcastManager.getInstance(activity.appContext).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.photo.data"));
        ToastUtils.show(activity.appContext, "恭喜相册添加成功");
    }
}
