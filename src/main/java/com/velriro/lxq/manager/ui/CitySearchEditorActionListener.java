/*
 * On the keyboard's search action, trims the search box text. Empty text shows a toast asking for
 * search content, and other text is passed to activity.searchCity.
 */
package com.velriro.lxq.manager.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.velriro.lxq.manager.widget.ToastUtils;

final class CitySearchEditorActionListener implements TextView.OnEditorActionListener {
    final CitySelActivity activity;

    CitySearchEditorActionListener(CitySelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // All other editor actions are ignored.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String key = activity.searchEdit.getText().toString().trim();
            if (TextUtils.isEmpty(key)) {
                ToastUtils.showToast(activity.appContext, "请输入搜索内容");
            } else {
                activity.searchCity(key);
            }
        }
        // Returning false leaves the action unconsumed, so default handling still runs.
        return false;
    }
}
