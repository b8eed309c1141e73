/*
 * Launch screen that records the display size, decides whether this is the first run, shows
 * SplashFragment accordingly and then starts two background tasks. The width and height are stored
 * in default preferences under the keys that AppContext.getScreenWidth and getScreenHeight read.
 * The "AppFirst" flag is 0 until markAppFirstLaunched writes 1, so only the first launch passes
 * true to SplashFragment. Fragments move the flow on by calling attachFragment.
 */
package com.shop.manager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Window;

import com.velriro.lxq.manager.callback.FragmentCallback;
import com.velriro.lxq.manager.utils.TaskExecutor;
import com.easemob.easeui.ui.EaseBaseActivity;
import com.umeng.analytics.MobclickAgent;

public class AppStarActivity extends EaseBaseActivity implements FragmentCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // 设置layout，作为FragmentTransaction的container
        setContentView(R.layout.commom_framelayout_no_menu);

        // 第一次使用程序
        int appFirst = CacheStore.getInstance().getDefaultPrefs(getApplicationContext())
                .getInt("AppFirst", 0);

        // 保存屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        // Sizes are in pixels for the current orientation and are saved on every launch,
        // overwriting earlier values.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        CacheStore.getInstance().putIntPref(CacheStore.getInstance()
                        .getDefaultPrefs(getApplicationContext()), "DZQ_SCREEN_WIDTH",
                screenWidth);

        CacheStore.getInstance().putIntPref(
                CacheStore.getInstance().getDefaultPrefs(getApplicationContext()),
                "DZQ_SCREEN_HEIGHT", screenHeight);

        Fragment splashFragment;
        // Example: a fresh install reads the default 0, marks the flag and shows the first-run
        // splash; the next start reads 1 and passes false.
        if (appFirst <= 0) {
            CacheStore.getInstance().markAppFirstLaunched(getApplicationContext());
            splashFragment = SplashFragment.newInstance(true);
        } else {
            splashFragment = SplashFragment.newInstance(false);
        }

        // The splash is shown before the background tasks are queued.
        showFragment(splashFragment);

        //统计用户行为
        MobclickAgent.setDebugMode(false);
        //异步初始化缓存时间
        TaskExecutor.getInstance().execute(new InitCacheTimesTask(this));

        //初始化分享sdk
        TaskExecutor.getInstance().execute(new InitShareSdkTask(this));

    }


    @Override
    public final void attachFragment(Fragment fragment) {
        showFragment(fragment);
    }

    private void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace without adding to the back stack; a null fragment is ignored above.
        ft.replace(R.id.container, fragment);
        ft.commit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
