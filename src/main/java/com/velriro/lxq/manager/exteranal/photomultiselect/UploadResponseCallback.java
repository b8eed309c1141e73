/*
 * Handles the server response to the upload of the picture at a given index. Success, meaning
 * result code 1, passes the result object and the index to the supplied callback; an error or any
 * other code marks that index as failed in the activity and sends a local upload broadcast.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

final class UploadResponseCallback extends  OkHttpUtils.ResultCallback {
    final UpLoadPhotoActivity activity;
    final int index;
    final SimpleResultCallback callback;

    UploadResponseCallback(UpLoadPhotoActivity activity, int index, SimpleResultCallback callback) {
        this.activity = activity;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.updateUploadState(index,false);
        LocalBroadcastManager.getInstance(activity.appContext).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.upload.picture.ing"));
    }
    @Override
    public void onResponse(Object response) {
        GetResult result = (GetResult) response;
        // A null response is ignored, with neither success nor failure reported.
        if (result != null) {
            // Exceptions thrown while reading the result or inside the callback are caught and
            // shown as a parse error.
            try {
                if (result.getResultCode() == 1) {
                    callback.onResult(result.getResultObj(), index);
                } else {
                    activity.updateUploadState(index, false);
                    LocalBroadcastManager.getInstance(activity.appContext).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.upload.picture.ing"));
                }
            } catch (Exception e) {
                activity.showErrorParse();
                e.printStackTrace();
            }
        }
    }
    /**
     * A parse failure is only logged here; the upload state for this index is not changed.
     */
    @Override
    public void onParseError(String content, int index) {
        super.onParseError(content, index);
        activity.toastUtil.log("-解析错误");
    }
}
