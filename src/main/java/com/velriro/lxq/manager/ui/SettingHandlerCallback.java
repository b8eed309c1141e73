/*
 * Handler callback for the settings screen's cache label. What 0 means clearing finished: it shows
 * 0K, toasts success and reloads data. What 1 shows msg.obj as the size text.
 */
package com.velriro.lxq.manager.ui;

import android.os.Handler;
import android.os.Message;

import com.velriro.lxq.manager.widget.ToastUtils;

final class SettingHandlerCallback implements Handler.Callback {

    final SettingActivity settingActivity;

    SettingHandlerCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                settingActivity.cacheSizeText.setText("0K");
                ToastUtils.showToast(settingActivity.appContext, "清理缓存成功！");
                settingActivity.loadData();
                break;
            case 1:
                // Concatenating with an empty string turns obj into text, so a null obj would
                // display as null.
                settingActivity.cacheSizeText.setText("" + msg.obj);
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
