/*
 * Checkbox listener for the push setting. It logs the new state, stores it under pushRunning in
 * the default preferences and then starts or stops PushHelper to match.
 */
package com.velriro.lxq.manager.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.shop.manager.CacheStore;
import com.velriro.lxq.manager.exteranal.getuipush.PushHelper;

final class SettingPushCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity settingActivity;

    SettingPushCheckListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
        settingActivity.storage.log("mXxtsBtn---" + isChecked);
        CacheStore.getInstance();
        SharedPreferences defaultPrefs = CacheStore.getDefaultPrefs(settingActivity.activity);
        SharedPreferences.Editor edit = defaultPrefs.edit();
        edit.putBoolean("pushRunning", isChecked);
        edit.commit();
        // The preference is committed before PushHelper starts or stops, so the saved flag already
        // matches the requested state.
        if (isChecked) {
            PushHelper.getInstance().start();
        } else {
            PushHelper.getInstance().stop();
        }
    }
}
