/*
 * Handles location messages for TagMapFagmentActivity: what 161 calls locateMyPosition and other
 * codes are ignored. Returning false lets the Handler's own handleMessage run as well.
 */
package com.velriro.lxq.manager.exteranal.map;

import android.os.Handler;
import android.os.Message;

final class TagMapHandlerCallback implements Handler.Callback {
    final TagMapFagmentActivity activity;

    TagMapHandlerCallback(TagMapFagmentActivity act) {
        activity = act;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 161:
                activity.locateMyPosition();
                break;
        }
        return false;
    }
}
