/*
 * Base fragment for a paged pull-to-refresh screen that sends network calls through a shared
 * helper, with itself as the handlers. onCreateView builds the view once and wires
 * FragmentRefreshListener so that refresh and load-more gestures call loadPage; later calls reuse
 * the cached rootView. Requests report back through resultSuccessParse. getIsLoadType and
 * isLoadMore track the page index and whether more pages exist, and swipeRefreshFinish stops
 * whichever indicator is running. The first load waits for onCancel, which the activity's
 * lazy-load step calls after the fragment is shown.
 */
package com.velriro.lxq.manager.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cjj.MaterialRefreshLayout;
import com.cjj.n;
import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.callback.ResultCallback;
import com.velriro.lxq.manager.callback.ValueListener;
import com.velriro.lxq.manager.callback.ViewBinder;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;
import com.velriro.lxq.manager.okhttp.DialogDimess;
import com.velriro.lxq.manager.okhttp.OkHttpHelper;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.okhttp.ResultSuccess;
import com.velriro.lxq.manager.okhttp.ShowHint;
import com.velriro.lxq.manager.okhttp.SwipeRefresh;
import com.velriro.lxq.manager.utils.BottomDialog;
import com.velriro.lxq.manager.utils.LibraryProvider;
import com.velriro.lxq.manager.utils.Logger;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import java.util.List;

/**
 * 带刷新机制的基础Fragment
 *
 */
public abstract class RefreshFragment extends Fragment implements ValueListener, ViewBinder,
        DialogDimess, ResultSuccess,ShowHint, SwipeRefresh {


    /**
     * Posts the delayed finish and auto-refresh runnables.
     */
    private WeakHandler handler = new WeakHandler();

    public FragmentActivity activity;

    public Context context;

    protected Logger storage;

    /**
     * 下拉刷新控件
     */
    public MaterialRefreshLayout refreshLayout;

    public View rootView;

    public SharePopup shareManager;

    /**
     * 页码
     */
    public int pageIndex = 0;

    /**
     * Set by the first onCancel so the lazy initial load of page 0 happens at most once per
     * fragment instance.
     */
    public boolean loded = false;

    /**
     * 渲染界面时使用
     */
    public LayoutInflater inflater;

    /**
     * 全局Context
     */
    public AppContext appContext;

    public LoadingDialog loadingDialog;
    /*
     * 手机显示管理类
     */
    private DisplayMetrics displayMetrics;

    public Resources resources;
    /**
     * 下拉刷新监听事件
     */
    private n refreshListener;

    private WeakHandler mainHandler;

    public void initParams() {

    }

    public abstract View createView(LayoutInflater inflater, ViewGroup vg);

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void loadPage(int page);

    public abstract void initData();

    public abstract boolean hasLoadMore();

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // activity stays set from here until onDetach clears it; context is the application
        // context, used for toasts and intents.
        activity = getActivity();
        context = this.getActivity().getApplicationContext();
        inflater = LayoutInflater.from(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        storage=LibraryProvider.getUtilLibrary();
        resources = getResources();
        displayMetrics = resources.getDisplayMetrics();
        // Relies on activity from onAttach, which the fragment lifecycle runs before onCreate; the
        // cast assumes the application class is AppContext.
        appContext = (AppContext) activity.getApplicationContext();
        mainHandler = new WeakHandler(Looper.getMainLooper());
        super.onCreate(savedInstanceState);
    }

    /**
     * 对资源layout的创建要在initView之前，保证在initView中“对各个view的引用等资源的获取不能为null”。
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is built only once per fragment instance. When the view is requested again, the
        // cached tree is returned instead, so the init steps and listeners are not applied twice.
        if (null == rootView) {
            rootView = createView(inflater, container);

            // 初始化参数
            initParams();

            // createView's layout must contain a MaterialRefreshLayout with id materialRefresh;
            // otherwise findViewById returns null and the next call throws.
            refreshLayout = (MaterialRefreshLayout) rootView.findViewById(R.id.materialRefresh);
            // 设置刷新类型

            refreshLayout.setWaveColor(0);
            //设置哪种效果
            refreshLayout.setIsOverLay(true);
            refreshLayout.setWaveShow(true);
            refreshLayout.setShowArrow(true);
            // The initial load-more state comes from the subclass; isLoadMore later resets it
            // after each response.
            refreshLayout.setLoadMore(hasLoadMore());
            // Routes to loadPage: one callback reloads page 0, and the other asks for pageIndex +
            // 1.
            refreshListener = new FragmentRefreshListener(this);

            refreshLayout.setMaterialRefreshListener(refreshListener);
            // 初始化控件信息
            initViews();
             initListeners();
             // 加载数据
            initData();
        }

        // remove view from parent if necessary
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A cached rootView may still be attached to its previous container; Android throws when a
        // view that already has a parent is added again, so it is detached first.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void finishLoadMore() {
        if (refreshLayout != null) {
            // Deferred by 100 ms on the handler; skipped when no view has been built yet.
            handler.postDelayed(new FinishLoadMoreRunnable(this), 100L);
        }
    }

    @Override
    public void swipeRefreshFinish() {
        if (refreshLayout != null) {
            // Ends whichever indicator is active: the refresh spinner while refreshing, the
            // load-more state while loading more, and both when neither is reported active.
            if (refreshLayout.isRefreshing()) {
                isModified();
            } else if (refreshLayout.isLoadMoreing()) {
                finishLoadMore();
            } else {
                isModified();
                finishLoadMore();
            }
        }
    }

    /**
     * Schedules FinishRefreshRunnable 100 ms later to end the pull-to-refresh state; skipped
     * before the view exists.
     */
    private void isModified() {
        if (refreshLayout != null) {
            handler.postDelayed(new FinishRefreshRunnable(this), 100L);
        }
    }

    public final void autoRefresh() {
        if (refreshLayout != null) {
            // AutoRefreshRunnable resets pageIndex to 0 before triggering the refresh, so the
            // reload starts at the first page.
            handler.postDelayed(new AutoRefreshRunnable(this), 100L);
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog and cancels requests tagged with this fragment before the base
        // teardown.
        dismissDialog();
        OkHttpUtils.cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 加载dialog
     *
     * @param msg
     */

    public final void showLoading(String msg) {
        // The dialog is built on the attached activity and reused afterwards; a null or empty msg
        // keeps its current message.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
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
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCancel() {
        // The first call sets loded and loads page 0; later calls do nothing, so showing the
        // fragment again does not reload it.
        if (!loded) {
            loded = true;
            loadPage(0);
        }

    }

    /**
     * getItem2 and createHolder are final and always return null; the value callbacks below are
     * empty defaults that subclasses may override.
     */
    @Override
    public final Object getItem2(int position) {
        return null;
    }

    @Override
    public final Object createHolder(View view) {
        return null;
    }

    @Override
    public void onStringValue(String msg) {

    }

    @Override
    public void onIntValue(int fun) {

    }

    @Override
    public Object getData2() {

        return null;
    }

    /**
     * Static helper that returns a BottomDialog for the menu resource, with the bottom popup
     * animation set and cancelling allowed.
     */
    public static BottomDialog createBottomDialog(Context context, int menu) {
        BottomDialog bd = new BottomDialog(context, menu);
        bd.animations = R.style.Popup_Animation_Bottom;
        bd.cancelable = true;
        return bd;
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment holds no reference to the detached activity.
        activity = null;
        super.onDetach();
    }


    /***********************网络走起************************/

    public final <T> void getListModel(String url, Class<T> clazz, List<OkHttpUtils.Param> params, ResultCallback callback, Object tag) {
        // The fragment is passed as all four handler arguments, including its SwipeRefresh methods
        // below.
        OkHttpHelper.getInstance().requestGetListModel(url, clazz, params, callback, this, this, this, this, tag, 201);
    }

    public final <T> void postModel(String url, Class<T> clazz, List<OkHttpUtils.Param> params, ResultCallback callback, Object tag) {
        // Uses the default code 201; postModelWithCode lets the caller choose a different code.
        postModelWithCode(url, clazz, params, callback, tag,201);
    }

    public final <T> void postModelWithCode(String url, Class<T> clazz, List<OkHttpUtils.Param> params, ResultCallback callback, Object tag,int code) {
        OkHttpHelper.getInstance().requestPostModel(url, clazz, params, callback, this, this, this, tag, code);
    }

    public final <T> void getModel(String url, Class<T> clazz, List<OkHttpUtils.Param> params, ResultCallback callback, Object tag) {
        OkHttpHelper.getInstance().requestGetModel(url, clazz, params, callback, this, this, this, tag, 201);
    }

    @Override
    public int getIsLoadType(boolean isAdd) {
        // Returns 202 while the layout is loading more, and 201 otherwise. When isAdd is true
        // during load-more, pageIndex also advances: for example, 2 becomes 3, matching the page
        // that b requested as pageIndex + 1.
        int what = 201;
        if (null != refreshLayout && refreshLayout.isLoadMoreing()) {
            what = 202;
            if (isAdd) {
                pageIndex++;
            }
        }
        return what;
    }

    @Override
    public void isLoadMore(int size) {
        if (null != refreshLayout) {
            // A page of 20 or more items keeps load-more enabled. For example, 20 items leave it
            // on and 12 items turn it off, so a short page is treated as the last one.
            refreshLayout.setLoadMore(size >= 20);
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
        // Toasts through the application context captured in onAttach.
        ToastUtils.show(context, msg);
    }

    @Override
    public void resultSuccessParse(Object getResult,ResultCallback callback, final int what) {
        // Same policy as BaseActivity2: a null result or callback is ignored, a
        // NullPointerException from the callback is only logged, and any other exception shows the
        // parse-error toast.
        if (getResult != null && callback != null) {
            try {
                callback.onSuccess(getResult, what);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception t) {
                showErrorParse();
                t.printStackTrace();
            }

        }
    }
    public final void startActivityWithBean(Class<?> clz, BundleBean bundleBean) {
        // The key "bean" matches TitleActivity.getBeanFromIntent, which reads it back as a
        // Serializable BundleBean.
        Intent intent = new Intent(context, clz);

        intent.putExtra("bean", bundleBean);
        startActivity(intent);
    }
}
