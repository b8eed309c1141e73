/*
 * Checkbox listener for the settings screen. It logs the new state, saves it in the default
 * preferences under NetWorkState and copies the same value into AppContext.logEnabled.
 */
package com.velriro.lxq.manager.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.shop.manager.AppContext;
import com.shop.manager.CacheStore;

final class SettingNoPicCheckListener implements
        CompoundButton.OnCheckedChangeListener {

    final SettingActivity settingActivity;

    SettingNoPicCheckListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view,
            boolean isChecked) {
        settingActivity.storage.log("mNoPicBtn---" + isChecked);
        CacheStore.getInstance();
        SharedPreferences defaultPrefs = CacheStore.getDefaultPrefs(settingActivity.activity);
        SharedPreferences.Editor edit = defaultPrefs.edit();
        edit.putBoolean("NetWorkState", isChecked);
        // commit writes synchronously, so the stored value is already on disk when logEnabled
        // changes.
        edit.commit();
        AppContext.logEnabled = isChecked;

    }
}
