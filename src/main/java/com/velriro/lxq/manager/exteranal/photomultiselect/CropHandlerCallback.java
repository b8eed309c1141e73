/*
 * Handler callback that waits for cropped images: on each message 0 it checks whether every
 * expected image has been saved, and once they all have, it returns selectedList as the "data"
 * extra with RESULT_OK and closes the crop activity.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.io.Serializable;

final class CropHandlerCallback implements Handler.Callback {
    final PhotoCropAcrivity activity;

    CropHandlerCallback(PhotoCropAcrivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The test is equality, so the result is sent only on the message that brings
                // selectedList to exactly totalCount; earlier messages do nothing.
                if (activity.selectedList.size() == activity.totalCount) {
                    activity.dismissDialog();
                    Intent intent = new Intent();
                    intent.putExtra("data", (Serializable) activity.selectedList);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                break;
        }    return false;
    }
}
