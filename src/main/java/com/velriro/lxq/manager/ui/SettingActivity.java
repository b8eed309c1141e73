/*
 * Settings screen showing the app version and two sliding switches. The switches start from the
 * default shared preferences: "pushRunning" defaults to on and "NetWorkState" to off. It also has
 * rows for cache clearing, about, version check and sharing, all sharing one ItemClickListener.
 * loadData starts CacheSizeTask, and a click on the cache row acts on cacheSize. When cacheSize is
 * above zero the row shows a loading dialog and runs CacheClearTask on the TaskExecutor, otherwise
 * it shows a "no cache" toast. onClickExitAPP signs the user out of login, IM and push, opens the
 * login screen and finishes every activity tracked by ActivityCollector.
 */
package com.velriro.lxq.manager.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.ActivityCollector;
import com.shop.manager.AppLoginActivity;
import com.shop.manager.CacheStore;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.TitleActivity;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.ease.EaseImManager;
import com.velriro.lxq.manager.exteranal.getuipush.PushHelper;
import com.velriro.lxq.manager.exteranal.update.UpdateChecker;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.LoginHelper;
import com.velriro.lxq.manager.utils.TaskExecutor;
import com.velriro.lxq.manager.widget.AbSlidingButton;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

/**
 * 设置
 */
public class SettingActivity extends TitleActivity {
    private TextView titleText;
    private ImageButton backButton;
    private TextView versionText;
    private TextView shareText;
    private AbSlidingButton pushSwitch;
    private AbSlidingButton noPicSwitch;
    TextView cacheSizeText;
    /**
     * Starts at 0, and the cache row treats any value that is not above zero as no cache.
     */
    long cacheSize = 0;
    private RelativeLayout cacheLayout;
    private RelativeLayout versionLayout;

    WeakHandler handler41 = new WeakHandler(new SettingHandlerCallback(this));

    @Override
    public void initArgs() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initViews() {
        inflateView(R.layout.common_title_one);
        backButton = (ImageButton) findViewById(R.id.common_left_one); //返回按钮
        backButton.setImageResource(R.drawable.ic_back);
        titleText = (TextView) findViewById(R.id.common_title);
        titleText.setText("设置");
        backButton.setOnClickListener(new SettingFinishListener(this));
    }

    @Override
    public void initListeners() {
        // The message is set once here; after a cache clear the dialog keeps "清理中..." because
        // nothing resets it to this text.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage("检查更新......");
        pushSwitch = (AbSlidingButton) findViewById(R.id.sliBtn_xxts);
        noPicSwitch = (AbSlidingButton) findViewById(R.id.sliBtn_noPic);
        /** 设置图片资源 顺序：底按钮、边框、遮罩层、左边按钮、右边按钮 */
        pushSwitch.setImageResource(R.drawable.btn_bottom, R.drawable.btn_frame, R.drawable.btn_mask,
                R.drawable.btn_unpressed, R.drawable.btn_pressed);
        // Unlike pushSwitch, this switch uses btn_unpressed for both the left and right button
        // images.
        noPicSwitch.setImageResource(R.drawable.btn_bottom, R.drawable.btn_frame, R.drawable.btn_mask,
                R.drawable.btn_unpressed, R.drawable.btn_unpressed);
        cacheLayout = (RelativeLayout) findViewById(R.id.relay_cache);
        versionLayout = (RelativeLayout) findViewById(R.id.relay_version_update);
        shareText = (TextView) findViewById(R.id.tv_shareApp);
        cacheSizeText = (TextView) findViewById(R.id.tv_filesize);
        versionText = (TextView) findViewById(R.id.tv_version);
        versionText.setText(getString(R.string.version_name, AppTools.tools.getVersionName(appContext)));
        // Both reads use the default preferences, and the defaults apply until a value has been
        // stored under these keys.
        boolean isPushOption = CacheStore.getInstance().getDefaultPrefs(appContext).getBoolean("pushRunning", true);
        boolean netWorkState = CacheStore.getInstance().getDefaultPrefs(appContext).getBoolean("NetWorkState", false);
        // The change listeners are attached later in initData, so these initial values are set
        // while no listener is attached, provided initData runs after this method.
        pushSwitch.setChecked(isPushOption); // 打开推送隐藏与否
        noPicSwitch.setChecked(netWorkState); // 打开无图设置
    }

    @Override
    public void initData() {
        pushSwitch.setOnCheckedChangeListener(new SettingPushCheckListener(this));
        noPicSwitch.setOnCheckedChangeListener(new SettingNoPicCheckListener(this));
        ItemClickListener listener = new ItemClickListener();

        cacheLayout.setOnClickListener(listener);
        findViewById(R.id.tv_about).setOnClickListener(listener);
        versionLayout.setOnClickListener(listener);
        shareText.setOnClickListener(listener);
    }

    @Override
    public void loadData() {
        // Measures the cache asynchronously; until a size is stored in cacheSize, the cache row
        // only shows the "no cache" toast.
        new CacheSizeTask(this).execute();
    }

    public void onClickExitAPP(View v) {
        // The stored login is cleared first, before the login screen is opened and the IM and push
        // clients are stopped.
        LoginHelper.mHelp.cancelLogin(activity, appContext);
        Intent intent = new Intent(activity, AppLoginActivity.class); // 进入到登陆界面
        intent.putExtra("boolean",true);
        startActivity(intent);
        //环信退出
        EaseImManager.InstanceHolder.getInstance().logout2(true, null); // 环信退出登录
        PushHelper.getInstance().stop();
        // Finishes every activity ActivityCollector tracks; this activity is then finished
        // explicitly as well.
        ActivityCollector.getInstance().finishAll(); //finish所有Activity
        finish();
    }
    final class ItemClickListener implements View.OnClickListener {
        final SettingActivity settingActivity = SettingActivity.this;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_about: //关于应用
                    BundleBean bundleBean = createBean();
                    bundleBean.setType(25);
                    startActivityWithBean(ShopManagerActivity.class, bundleBean);
                    break;
                case R.id.relay_version_update: //版本更新
                    UpdateChecker updateChecker = new UpdateChecker();
                    updateChecker.checkVersion(activity, true);
                    break;
                case R.id.relay_cache: { //缓存清理
                    // A cacheSize of 0, whether initial or measured, only shows the toast. A
                    // positive size shows the dialog with "清理中..." and hands clearing to
                    // TaskExecutor.
                    if(cacheSize > 0) {
                        if (loadingDialog != null) {
                            loadingDialog.setMessage("清理中...");
                            loadingDialog.show();
                        }
                        // this here is the ItemClickListener, not the activity; CacheClearTask
                        // receives the listener, which exposes the activity through its
                        // settingActivity field.
                        TaskExecutor.getInstance().execute(new CacheClearTask(this));
                    }else {
                        ToastUtils.show(appContext, "暂无缓存！");
                    }
                    break;
                }
            }
        }
    }
}
