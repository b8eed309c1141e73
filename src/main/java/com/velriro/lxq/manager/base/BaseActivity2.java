/*
 * Base activity that runs a fixed setup sequence and sends network calls through a shared helper,
 * with itself as the dialog, result and error handler. onCreate calls initArgs, registers with
 * ActivityCollector, stores the application context, then calls initViews, initListeners, initData
 * and loadData in that order. Responses come back through resultSuccessParse, and failures surface
 * as toasts through showError. switchFragment shows one fragment in R.id.container and asks it to
 * lazy-load 100 ms later. onDestroy dismisses the dialog, unregisters the activity and cancels
 * requests tagged with it.
 */
package com.velriro.lxq.manager.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.shop.manager.ActivityCollector;
import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.callback.ResultCallback;
import com.velriro.lxq.manager.okhttp.DialogDimess;
import com.velriro.lxq.manager.okhttp.OkHttpHelper;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.okhttp.ResultSuccess;
import com.velriro.lxq.manager.okhttp.ShowHint;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import java.util.List;

/**
 * 带对话框的基础foundation
 *
 */
public abstract class BaseActivity2 extends android.support.v7.app.AppCompatActivity implements DialogDimess, ResultSuccess, ShowHint {

    /** 加载对话框 **/
    public LoadingDialog loadingDialog;
    /**
     * 全局Context，原则上永远都是AppContext对象
     */
    public AppContext appContext;

    /*
     * 资源文件管理类
     */
    public Resources resources;
    /*
     * 手机显示管理类
     */
    private DisplayMetrics displayMetrics;
    /*
     * 上次保存的bundle
     */
    public Bundle savedState;
    /**
     * Activity管理类
     */
    protected ActivityCollector collector;

    protected int pendingFlags = 0;
    /**
     * handler新类
     */
    protected WeakHandler handler = new WeakHandler();

    public abstract void initArgs();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();

    public abstract void loadData();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedState keeps the incoming bundle, null on a fresh start, so the init steps that
        // follow can read it.
        savedState = savedInstanceState;
        resources = getResources();
        if (resources != null) {
            displayMetrics = resources.getDisplayMetrics();
        }
        // 初始化传递参数
        initArgs();
        // Registration comes after initArgs but before initViews; onDestroy removes this same
        // instance.
        collector = ActivityCollector.getInstance();
        ActivityCollector.addActivity(this);
        // The cast assumes the application class is AppContext; any other class throws
        // ClassCastException here.
        appContext = (AppContext) this.getApplicationContext();
        // 初始化界面渲染
        initViews();
        // 初始化监听事件
        initListeners();
        // 初始化数据
        initData();
        // 加载数据
        loadData();
        LoadingDialog previousState = loadingDialog;
        loadingDialog = previousState;
        // loadingDialog is non-null here only if a subclass created it during the init steps, for
        // example via showLoading; cancelling that dialog then finishes the activity.
        if (loadingDialog != null) {
            loadingDialog.dialog.setOnCancelListener(new BaseActivityCancelListener(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    public void finish() {

        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any visible dialog and cancels network requests registered under this activity as
        // their tag.
        dismissDialog();
        ActivityCollector.removeActivity(this);
        OkHttpUtils.cancelTag(this);
    }

    /**
     * 加载dialog
     *
     * @param msg
     */

    public final void showLoading(String msg) {
        // The dialog is created lazily on first use and reused afterwards; a null or empty msg
        // leaves the dialog's current message unchanged.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!TextUtils.isEmpty(msg)) {
            loadingDialog.setMessage(msg);
        }
        loadingDialog.show();
    }

    /**
     * 关闭dialog
     */
    @Override
    public void dismissDialog() {
        // Does nothing when no dialog exists or it is already hidden, so onDestroy can call it
        // unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 切换Fragment
     * @param to
     * @param from
     */
    public final void switchFragment(Fragment to, Fragment from) {
        // from is hidden, not removed, so its views and state survive; to is added to
        // R.id.container only on first use and then shown. commitAllowingStateLoss lets the switch
        // go ahead even after state has been saved, with the change lost on restore.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment currentFrag = from;
        if (currentFrag != null) {
            transaction.hide(currentFrag);
        }
        if (to != null) {
            if (!to.isAdded()) {
                transaction.add(R.id.container, to);
            }
            try {

                transaction.show(to).commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 延时通知Fragment进行懒加载
            handler.postDelayed(new LazyLoadRunnable(this, to), 100);

        }
    }

    /***********************
     * 网络请求
     */

    public final <T> void postModel(String url, Class<T> clazz, List<OkHttpUtils.Param> params, ResultCallback callback, Object tag) {
        // Passes this activity for each of the three handler interfaces, with a fixed code of 201.
        OkHttpHelper.getInstance().requestPostModel(url, clazz, params, callback, this, this, this, tag, 201);
    }

    public final <T> void getModel(String url, Class<T> clazz, List<OkHttpUtils.Param> params, ResultCallback callback, Object tag) {
        OkHttpHelper.getInstance().requestGetModel(url, clazz, params, callback, this, this, this, tag, 201);
    }

    @Override
    public void resultSuccessParse(Object getResult, ResultCallback callback, int what) {
        // A null result or callback is dropped silently. A NullPointerException thrown by the
        // callback is only logged, while any other exception shows the parse-error toast, so a
        // failing callback ends in a message rather than a crash.
        if (getResult==null){
            return;
        }
        if (callback==null){
            return;
        }
        try {
            callback.onSuccess(getResult, what);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception t) {
            showErrorParse();
            t.printStackTrace();
        }
    }

    @Override
    public void showErrorNet() {
        showError("数据获取失败，请检查您的网络信息");
    }

    @Override
    public void showErrorParse() {
        showError("数据获取失败，请稍后在试");
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(appContext, msg);
    }

    /**
     * 防止多条数据处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked: when AppTools reports a fast repeat click, that down event
        // is consumed here and never reaches the views, which blocks rapid repeat taps.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            if (AppTools.tools.isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
