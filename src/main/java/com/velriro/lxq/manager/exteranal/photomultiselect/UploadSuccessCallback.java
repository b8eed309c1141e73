/*
 * Handles a successful upload response. It marks the matching UpLoadFileBean row as uploaded
 * successfully, using the request code as its tag, and then sends local broadcasts for upload
 * completion and for refreshed photo data.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class UploadSuccessCallback extends SimpleResultCallback {

    final UpLoadPhotoActivity activity;

    UploadSuccessCallback(UpLoadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ResultObj result, int requestCode) {
        // The request code is the photo's uri hash, used to find its database row.
        activity.updateUploadState(requestCode, true);
        LocalBroadcastManager.getInstance(activity.appContext).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.upload.picture.ok"));
        LocalBroadcastManager.getInstance(activity.appContext).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.photo.data"));
    }
}
