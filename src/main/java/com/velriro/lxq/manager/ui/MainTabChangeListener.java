/*
 * Reports main-screen tab switches to Umeng analytics. Each of the four tab tags (home, moments,
 * messages, mine) maps to its own MobclickAgent event, sent with the activity's context.
 */
package com.velriro.lxq.manager.ui;

import android.widget.TabHost;

import com.umeng.analytics.MobclickAgent;

final class MainTabChangeListener implements TabHost.OnTabChangeListener {
    final MainActivity activity;

    MainTabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabChanged(String s) {
        switch (s) {
            case "首页":
                MobclickAgent.onEvent(activity.activity, "MainUI_HomeClick");
                break;
            case "圈子":
                MobclickAgent.onEvent(activity.activity, "MainUI_MomentsClick");
                break;
            case "消息":
                MobclickAgent.onEvent(activity.activity, "MainUI_NewsClick");
                break;
            case "我的":
                MobclickAgent.onEvent(activity.activity, "MainUI_MyClick");
                break;
            // Any other tag sends no event.
            default:
                break;
        }
    }
}
