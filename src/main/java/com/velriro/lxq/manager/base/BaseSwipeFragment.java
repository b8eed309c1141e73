/*
 * Provides a base fragment for screens wrapped in a SwipeRefreshLayout that fetch data over OkHttp
 * and hand it to a ResultCallback. A swipe gesture or triggerRefresh calls the subclass loadData.
 * fetchData and postForm send the request with a GetResultCallback or PostResultCallback, which
 * stops the spinner, dismisses the loading dialog and passes the reply to handleResult.
 * handleResult forwards only result code 1 to the caller's callback and shows a toast otherwise.
 * The view is built once, with hooks run in the order createView, initViews, initListeners,
 * initData.
 */
package com.velriro.lxq.manager.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.ResultCallback;
import com.velriro.lxq.manager.callback.ValueListener;
import com.velriro.lxq.manager.callback.ViewBinder;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.LibraryProvider;
import com.velriro.lxq.manager.utils.Logger;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

public abstract class BaseSwipeFragment extends Fragment implements ValueListener, ViewBinder {

    public FragmentActivity activity;

    public Context context;

    public AppContext appContext;

    public LayoutInflater inflater;

    public Logger netHelper;

    public View rootView;

    public Resources resources;

    private DisplayMetrics displayMetrics;

    public SwipeRefreshLayout swipeLayout;

    public SharePopup shareHelper;

    public LoadingDialog loadingDialog;

    protected boolean loading = false;

    public int pageIndex = 0;

    protected int pageSize = 0;

    /**
     * Main-looper handler that delays starting and stopping the spinner by 100 ms.
     */
    private Handler handler;

    /**
     * Kept so triggerRefresh can run the same path as a user swipe.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        this.context = getActivity().getApplicationContext();
        this.inflater = LayoutInflater.from(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        netHelper = LibraryProvider.getUtilLibrary();
        resources = getResources();
        displayMetrics = resources.getDisplayMetrics();
        appContext = (AppContext) activity.getApplicationContext();
        // Bound to the main looper, so the spinner runnables touch swipeLayout on the UI thread
        // whichever thread posts them.
        handler = new Handler(Looper.getMainLooper());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once per instance; later calls reuse rootView and skip the hooks and initData.
        if (rootView == null) {
            rootView = createView(inflater, container);

            // Every subclass layout must contain a SwipeRefreshLayout with id swipe_refreshlay.
            swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refreshlay);
            swipeLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_blue_light);
            refreshListener = new SwipeRefreshListener(this);
            swipeLayout.setOnRefreshListener(refreshListener);
            initViews();
            initListeners();
            initData();
        }

        // cache the rootView
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, so the cached rootView is detached before being
        // returned again.
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();

    public abstract void loadData();

    /**
     * The load starts at once through triggerRefresh, while the spinner is shown only 100 ms later
     * and only if it is not already spinning, so a swipe-started refresh keeps a single spinner.
     */
    public final void startRefreshDelayed() {
        handler.postDelayed(new StartRefreshRunnable(this), 100L);
        triggerRefresh();
    }

    public final void triggerRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Uses the same delay as startRefreshDelayed. A stop posted right after a start therefore runs
     * after the start runnable, leaving the spinner off.
     */
    public final void stopRefreshDelayed() {
        handler.postDelayed(new StopRefreshRunnable(this), 100L);
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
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

    @Override
    public void onDetach() {
        this.activity = null;
        super.onDetach();
    }

    public final void showLoadingDialog(String message) {
        // Created lazily against the activity, so call this only while attached; an empty or null
        // message keeps the dialog's previous text.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }

        if (!TextUtils.isEmpty(message)) {
            loadingDialog.setMessage(message);
        }
        loadingDialog.show();
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final void startActivity2(Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        startActivity(intent);
    }

    public final void startActivityWithBean(Class<?> clazz, BundleBean bean) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("bean", bean);
        startActivity(intent);
    }

    public static BundleBean newBundle() {
        return new BundleBean();
    }

    @Override
    public final void onStringValue(String string) {
    }

    @Override
    public final void onIntValue(int value) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public final Object createHolder(View root) {
        return null;
    }

    @Override
    public Object getData2() {
        return null;
    }

    @Override
    public Object getItem2(int index) {
        return null;
    }

    public static void setImageAlphaCompat(ImageView view, int alpha) {
        // Below API 16 this uses the older setAlpha(int), since setImageAlpha exists only from API
        // 16.
        if (Build.VERSION.SDK_INT < 16) {
            view.setAlpha(alpha);
        } else {
            view.setImageAlpha(alpha);
        }
    }

    public final void postForm(String url, List<OkHttpUtils.Param> params, ResultCallback callback,
                               Object tag) {
        // Replies go through PostResultCallback, which posts the spinner stop after handling the
        // result.
        OkHttpUtils.postAsynPingUrl(url, new PostResultCallback(this, callback), params,
                GetResult.class, tag);
    }

    public final void fetchData(String url, List<OkHttpUtils.Param> params, ResultCallback callback,
                                Object tag) {
        // Replies go through GetResultCallback, which posts the spinner stop before handling the
        // result.
        OkHttpUtils.getAsynPineUrl(url, new GetResultCallback(this, callback), params,
                GetResult.class, tag);
    }

    /**
     * A null result is ignored silently. Code 1 passes getResultObj to callback.onSuccess with
     * 201, and any other code toasts the server's message. An exception from either branch,
     * including from the caller's onSuccess, is caught and shown as a generic failure toast.
     */
    protected final void handleResult(GetResult getResult, ResultCallback callback) {
        if (getResult != null) {
            try {
                if (getResult.getResultCode() == 1) {
                    callback.onSuccess(getResult.getResultObj(), 201);
                } else {
                    ToastUtils.show(context, getResult.getResultMsg());
                }
            } catch (Exception e) {
                showToast("数据获取失败，请稍后在试");
                e.printStackTrace();
            }
        }
    }

    public final void showToast(String msg) {
        ToastUtils.show(context, msg);
    }
}
