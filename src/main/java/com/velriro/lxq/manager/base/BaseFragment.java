/*
 * Abstract fragment that builds its view once and reuses it afterwards. The subclass hooks
 * createView, initParams, initView, initListener and loadData run only on that first build.
 * Network results and errors are routed to toasts. onAttach captures the activity, the application
 * context and the inflater that onCreate and later code rely on. onDestroy dismisses the loading
 * dialog and cancels HTTP requests tagged with this fragment. Several interface methods are stubs,
 * some of them final.
 */
package com.velriro.lxq.manager.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shop.manager.AppContext;
import com.velriro.lxq.manager.callback.ResultCallback;
import com.velriro.lxq.manager.callback.ValueListener;
import com.velriro.lxq.manager.callback.ViewBinder;
import com.velriro.lxq.manager.okhttp.DialogDimess;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.okhttp.ResultSuccess;
import com.velriro.lxq.manager.okhttp.ShowHint;
import com.velriro.lxq.manager.utils.LibraryProvider;
import com.velriro.lxq.manager.utils.Logger;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

public abstract class BaseFragment extends Fragment implements ValueListener, ViewBinder, DialogDimess, ResultSuccess, ShowHint {
    public AppContext app;
    public Context context;
    public View rootView;
    public int pageIndex = 0;
    protected Logger log;
    protected int hintCount = 0;
    protected Resources resources;
    protected FragmentActivity activity;
    protected LoadingDialog dialog;
    protected LayoutInflater inflater;
    protected boolean loaded = false;
    protected WeakHandler handler = new WeakHandler();
    private DisplayMetrics displayMetrics;

    public void initParams() {

    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void initView();

    public abstract void initListener();

    public abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        // The application context is kept for toasts, so showError does not hold the activity.
        this.context = getActivity().getApplicationContext();
        inflater = LayoutInflater.from(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        log = LibraryProvider.getUtilLibrary();
        resources = getResources();
        displayMetrics = resources.getDisplayMetrics();
        // activity was set in onAttach, which the framework calls before onCreate, so it is
        // non-null here.
        app = (AppContext) activity.getApplicationContext();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives the view being destroyed, so a fragment returning from the back stack
        // reuses it. The setup hooks therefore run only once per fragment instance.
        if (rootView == null) {
            rootView = createView(inflater, container);
            initParams();
            initView();
            initListener();
            loadData();
        }
        // A cached view may still be attached to its old container. A View can have only one
        // parent, so it is detached first; adding it again while attached would throw
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public Object createHolder(View convertView) {
        return null;
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onStringValue(String string) {

    }

    @Override
    public final void onIntValue(int value) {

    }

    @Override
    public void onDestroy() {
        dismissDialog();
        // Cancels pending OkHttp requests registered with this fragment as their tag.
        OkHttpUtils.cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // activity is cleared so the fragment keeps no reference to it after detaching. Code
        // running after this point must not use it.
        activity = null;
        super.onDetach();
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
    public Object getData2() {
        return null;
    }

    @Override
    public void resultSuccessParse(Object obj, ResultCallback resultCallback, int requestCode) {
        // A null result or a null callback is ignored. A NullPointerException thrown by the
        // callback is only printed, while any other exception also shows the parse-error toast.
        if (obj != null && resultCallback != null) {
            try {
                resultCallback.onSuccess(obj, requestCode);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                showErrorParse();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showErrorNet() {
        // This is the network-failure message; showErrorParse below shows a general retry-later
        // message instead.
        showError("数据获取失败，请检查您的网络信息");
    }

    @Override
    public void showErrorParse() {
        showError("数据获取失败，请稍后在试");
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(context, msg);
    }

    @Override
    public Object getItem2(int position) {
        return null;
    }
}
