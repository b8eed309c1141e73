/*
 * Turns the two local upload broadcasts into fragment work. The finished action recounts uploads
 * and reloads page 0 of the photo list, and the in-progress action only recounts; other actions
 * are ignored.
 */
package com.velriro.lxq.manager.fragment.photo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UploadReceiver extends BroadcastReceiver {
    UploadReceiver(PictureManagerFragment fragment) {
        this.owner = fragment;
    }

    final PictureManagerFragment owner;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals("com.velriro.zjs.shopmanager.action.upload.picture.ok")) {
            owner.finishLoadMore();
            owner.loadPage(0);
        } else if(action.equals("com.velriro.zjs.shopmanager.action.upload.picture.ing")) {
            owner.finishLoadMore();
        }

    }
}
