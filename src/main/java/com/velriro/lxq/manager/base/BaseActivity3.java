/*
 * Abstract base for the app's FragmentActivity screens. onCreate gathers shared helpers, registers
 * the activity with ActivityCollector, then runs the subclass hooks in the fixed order beforeInit,
 * initView, initListener, initData, afterInit. The activity also serves as the DialogDimess,
 * ResultSuccess and ShowHint implementation handed to OkHttpHelper by getModel and postModel, so
 * dialog dismissal, result delivery and error toasts route back through it. onDestroy undoes the
 * registration and, while cancelOnDestroy is true, cancels requests registered under this
 * activity. switchFragment swaps fragments inside R.id.container, and dispatchTouchEvent drops a
 * touch-down that AppTools reports as a fast double click.
 */
package com.velriro.lxq.manager.base;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.shop.manager.ActivityCollector;
import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.callback.ResultCallback;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;
import com.velriro.lxq.manager.okhttp.DialogDimess;
import com.velriro.lxq.manager.okhttp.OkHttpHelper;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.okhttp.ResultSuccess;
import com.velriro.lxq.manager.okhttp.ShowHint;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.LibraryProvider;
import com.velriro.lxq.manager.utils.Logger;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import java.util.List;

public abstract class BaseActivity3 extends FragmentActivity implements DialogDimess, ResultSuccess, ShowHint {

    public ActivityCollector activityManager;
    public LayoutInflater inflater;
    /**
     * 对话款
     */
    public LoadingDialog loadingDialog;
    public Logger toastUtil;

    public AppContext appContext;

    /**
     * Set to this in onCreate; openActivity and openActivityWithBundle build their Intents from
     * it, so they must not run before onCreate.
     */
    public BaseActivity3 self;

    public SharePopup sharePopup;

    protected int flags = 0;
    /**
     * 是否界面销毁时候取消网络请求
     */
    public boolean cancelOnDestroy = true;

    public Resources resources;

    private DisplayMetrics displayMetrics;

    /**
     * switchFragment posts its delayed ValueListener callback on this handler.
     */
    public WeakHandler handler = new WeakHandler();

    /**
     * Raw bundle from onCreate, kept because the init hooks take no parameters and must read it
     * from here.
     */
    public Bundle savedState;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedState = savedInstanceState;
        resources = getResources();
        // If no Resources are available, displayMetrics stays null.
        if (resources != null) {
            displayMetrics = resources.getDisplayMetrics();
        }
        // Runs before the shared fields below are set, so beforeInit must not use activityManager,
        // appContext, self, inflater or toastUtil.
        beforeInit();
        activityManager = ActivityCollector.getInstance();
        // Undone by ActivityCollector.removeActivity in onDestroy.
        ActivityCollector.addActivity(this);
        // The cast requires the application class to be AppContext; any other class throws
        // ClassCastException here.
        appContext = (AppContext) this.getApplicationContext();
        self = this;
        inflater = LayoutInflater.from(this);
        toastUtil = LibraryProvider.getUtilLibrary();
        // These hooks run only after every shared field above is set.
        initView();
        initListener();
        initData();
        afterInit();
        this.loadingDialog = loadingDialog;
        // Only a dialog already present at this point gets the listener that finishes the activity
        // on cancel; a dialog created later by showLoading gets none.
        if (loadingDialog != null)
            loadingDialog.dialog
                    .setOnCancelListener(new ActivityCancelListener2(this));
    }

    public abstract void beforeInit();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();


    public abstract void afterInit();

    @Override
    public void onPause() {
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
        // Closes a loading dialog that is still showing.
        dismissDialog();
        ActivityCollector.removeActivity(this);
        // Requests are cancelled through OkHttpUtils.cancelTag with this activity as the tag.
        if (cancelOnDestroy)
            OkHttpUtils.cancelTag(this);
    }

    /**
     * Creates the LoadingDialog on first use and reuses it afterwards; a null or empty message
     * keeps the text the dialog already has.
     */
    public final void showLoading(String message) {
        if(loadingDialog == null)
            loadingDialog = new LoadingDialog(this);
        if(!TextUtils.isEmpty(message))
            loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * 开启Activity(bean)
     */
    public final void openActivityWithBundle(Class<?> paramClass,
                                   BundleBean payBean2) {
        // The bean is stored under the extra key "bean", the key BaseFragment2.getNewBundle reads
        // back.
        Intent localIntent = new Intent(self, paramClass);
        localIntent.putExtra("bean", payBean2);
        startActivity(localIntent);
    }

    /**
     * 对bunde进行初始化
     */
    public static BundleBean newBundle() {
        return new BundleBean();
    }

    /**
     * 开启界面
     */
    public final void openActivity(Class<?> paramClass) {
        startActivity(new Intent(self, paramClass));
    }

    /**
     * 显示 to，隐藏 from
     */
    public final void switchFragment(Fragment to,Fragment from){
        // Hides from and shows to in one transaction, adding to to R.id.container only when not
        // yet added, so switched fragments are hidden and reused rather than re-added. For example
        // switchFragment(b, a) with b never added adds b, hides a and shows b; a second
        // switchFragment(a, b) only hides b and shows a. A failed commit is logged and the method
        // goes on.
        FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (from != null) {
            localFragmentTransaction.hide(from);
        }
        if (to != null) {
            if (!to.isAdded()) {
                localFragmentTransaction.add(R.id.container, to);
            }

            try {
                localFragmentTransaction.show(to).commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted even if the commit threw; after 100 ms the shown fragment gets onCancel if it
            // is a ValueListener.
            handler.postDelayed(new ActivityFragmentLoader(this, to), 100);
        }
    }

    /**
     * Builds the full URL with OkHttpUtils.JoinLXQDestrURl and passes this activity as three of
     * the arguments, along with the caller's tag and the fixed code 201.
     */
    public final void getModel(String destrURL,
                               List<OkHttpUtils.Param> paramsPair,
                               ResultCallback callback, Object tag) {
        OkHttpHelper
                .getInstance()
                .requestGetModel(OkHttpUtils.JoinLXQDestrURl(destrURL), paramsPair, callback, this, this, this, tag, 201);
    }

    /**
     * Same as getModel but sent through requestPostModel.
     */
    public final void postModel(String destrURL,
                                List<OkHttpUtils.Param> paramsPair,
                                ResultCallback callback, Object tag) {
        OkHttpHelper
                .getInstance()
                .requestPostModel(OkHttpUtils.JoinLXQDestrURl(destrURL), paramsPair, callback, this, this, this, tag, 201);
    }

    @Override
    public void resultSuccessParse(Object obj, ResultCallback callback, int tag) {
        if (obj != null && callback != null)
            try {
                callback.onSuccess(obj, tag);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                showErrorParse();
                e.printStackTrace();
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
    public void showError(String error) {
        // Toasts through the application context held in appContext.
        ToastUtils.show(appContext, error);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean dispatchTouchEvent = true;
        if (ev.getAction() ==
                MotionEvent.ACTION_DOWN &&
                AppTools.tools.isFastDoubleClick())
            return dispatchTouchEvent;
        return super.dispatchTouchEvent(ev);
    }
}
