/*
 * Click listener that closes the settings activity it was built with by calling finish on it.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class SettingFinishListener implements View.OnClickListener {

    final SettingActivity settingActivity;

    SettingFinishListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View v) {
        settingActivity.finish();
    }
}
