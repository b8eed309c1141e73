/*
 * Abstract base for the app's support-library fragments. onAttach and onCreate fill shared helpers
 * from the host activity, and onCreateView builds the view once, running createView, beforeInit,
 * initView, initListener, initEvent and loadData only on first creation and returning the cached
 * rootView afterwards. Requests come in two styles: postRequest and getRequest wrap responses in
 * package callbacks that unwrap GetResult through handleResult, while getModel, postModel and
 * getModelOfType pass this fragment to OkHttpHelper as three of the request arguments. onDestroy
 * dismisses the loading dialog and cancels requests registered under this fragment.
 */
package com.velriro.lxq.manager.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.ResultCallback;
import com.velriro.lxq.manager.callback.ValueListener;
import com.velriro.lxq.manager.callback.ViewBinder;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;
import com.velriro.lxq.manager.okhttp.DialogDimess;
import com.velriro.lxq.manager.okhttp.OkHttpHelper;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.okhttp.ResultSuccess;
import com.velriro.lxq.manager.okhttp.ShowHint;
import com.velriro.lxq.manager.utils.ApiClient;
import com.velriro.lxq.manager.utils.BottomDialog;
import com.velriro.lxq.manager.utils.LibraryProvider;
import com.velriro.lxq.manager.utils.Logger;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import java.util.List;

public abstract class BaseFragment2 extends Fragment implements ValueListener, ViewBinder, DialogDimess, ResultSuccess, ShowHint {

    public AppContext appContext;
    public ApiClient sessionManager;
    public SharePopup sharePopup;

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached.
     */
    public FragmentActivity activity;
    public Logger toastUtil;
    /**
     * 对话款
     */
    public LoadingDialog loadingDialog;
    public LayoutInflater inflater;
    /**
     * Holds the application context, not the activity; Intents and toasts here are built from it.
     */
    public Context context;
    private DisplayMetrics displayMetrics;
    public Resources resources;
    public int index = 0;
    protected int mode = 0;
    public boolean loaded = false;
    public WeakHandler handler = new WeakHandler();

    /**
     * Cached across onCreateView calls, so the view and its init hooks are built only once per
     * fragment instance.
     */
    public View rootView;

    /**
     * Optional hook; runs right after createView, so rootView is already set.
     */
    public void beforeInit() {

    }

    @Override
    public void onAttach(Context context) {
        // getActivity() is non-null during onAttach, so activity, context and inflater are ready
        // before onCreate.
        super.onAttach(context);
        activity = getActivity();
        this.context = getActivity().getApplicationContext();
        this.inflater = LayoutInflater.from(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        toastUtil = LibraryProvider.getUtilLibrary();
        resources = getResources();
        displayMetrics = resources.getDisplayMetrics();
        // Needs activity from onAttach; the cast requires the application class to be AppContext.
        appContext = (AppContext) activity.getApplicationContext();
        sessionManager = ApiClient.getInstance(appContext);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On first creation only, builds rootView and runs the hooks in this order; later calls
        // skip them all, so the hooks run once per fragment instance even when the view is
        // requested again.
        if (this.rootView == null) {
            this.rootView = this.createView(inflater, container);
            beforeInit();
            initView();
            initListener();
            initEvent();
            loadData();
        }
        // A cached rootView may still be attached to an earlier container, and a view that already
        // has a parent cannot be added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void initView();

    public abstract void initListener();

    public abstract void initEvent();

    /**
     * Optional hook that runs last on first view creation.
     */
    public void loadData() {
    }


    @Override
    public void onDestroy() {
        dismissDialog();
        // Cancels requests through OkHttpUtils.cancelTag with this fragment as the tag.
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
     * Creates the dialog on the host activity on first use; a null or empty message keeps the
     * current text. This path sets no cancel listener, unlike setLoadingDialog.
     */
    public final void showLoading(String message) {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(activity);
        if (loadingDialog != null) {
            if (!TextUtils.isEmpty(message))
                loadingDialog.setMessage(message);
            loadingDialog.show();
        }
    }

    /**
     * Installs a dialog made elsewhere and sets DialogCancelListener on it, so cancelling it
     * dismisses it and finishes the host activity; null only clears the field.
     */
    public final void setLoadingDialog(LoadingDialog dialog) {
        this.loadingDialog = dialog;
        if (loadingDialog != null)
            loadingDialog.dialog.setOnCancelListener(new DialogCancelListener(this));
    }

    /**
     * Passes s to toastUtil.log; before onCreate sets toastUtil, the call is skipped.
     */
    public final void toast(String s) {
        if (toastUtil != null)
            toastUtil.log(s);
    }

    public final void openActivity(Class<?> paramClass) {
        // The Intent is built from the application context and launched by Fragment.startActivity
        // through the host activity.
        startActivity(new Intent(this.context, paramClass));
    }

    public final void openActivityWithBundle(Class<?> paramClass,
                                             BundleBean payBean2) {
        Intent localIntent = new Intent(this.context, paramClass);
        localIntent.putExtra("bean", payBean2);
        startActivity(localIntent);
    }

    /**
     * Every launch from this helper and openActivityForResult uses request code 888, so
     * onActivityResult cannot tell them apart by code.
     */
    public final void openActivityForResultWithBundle(Class<?> paramClass,
                                                      BundleBean payBean2) {
        Intent localIntent = new Intent(this.context, paramClass);
        localIntent.putExtra("bean", payBean2);
        startActivityForResult(localIntent, 888);
    }

    public final void openActivityForResult(Class<?> paramClass) {
        startActivityForResult(new Intent(this.context, paramClass), 888);
    }

    public static BundleBean newBundle() {
        return new BundleBean();
    }

    /**
     * Reads back the BundleBean stored under "bean" by the open helpers; an absent extra gives
     * null, and a different Serializable there throws ClassCastException.
     */
    public static BundleBean getNewBundle(Intent intent) {
        return (BundleBean) intent.getSerializableExtra("bean");
    }

    /**
     * ValueListener hooks are empty here for subclasses to override; onCancel is also what
     * switchFragment's delayed runnable calls on a shown fragment.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onStringValue(String text) {

    }

    public void handleBean(BaseBean bean) {

    }

    @Override
    public void onIntValue(int value) {

    }

    /**
     * 显示 to，隐藏 from
     */
    public final void switchFragment(Fragment to, Fragment from) {
        // Same steps as BaseActivity3.switchFragment but on the child fragment manager, so
        // R.id.container must be inside this fragment's own view.
        FragmentTransaction localFragmentTransaction = getChildFragmentManager().beginTransaction();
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
            handler.postDelayed(new BaseFragmentLoader(this, to), 100);
        }
    }

    @Override
    public Object getData2() {
        return null;
    }

    @Override
    public final Object getItem2(int index) {
        return null;
    }

    @Override
    public final Object createHolder(View view) {
        return null;
    }

    /**
     * Returns a cancelable BottomDialog using the bottom popup animation; style goes straight to
     * the BottomDialog constructor.
     */
    public static BottomDialog createPopupDialog(Context activity, int style) {
        BottomDialog dialog = new BottomDialog(activity, style);
        dialog.animations = R.style.Popup_Animation_Bottom;
        dialog.cancelable = true;
        return dialog;
    }

    public final void openActivityWithType(Class<?> paramClass, int type,
                                           String title, BaseBean bean) {
        // Type is always set, title only when non-empty and bean only when non-null; for example
        // type 2, title "" and bean null gives a bundle carrying just type 2, sent under "bean".
        BundleBean bundleBean2 = newBundle();
        bundleBean2.setType(type);
        if (!TextUtils.isEmpty(title))
            bundleBean2.setTitle(title);
        if (bean != null)
            bundleBean2.setmBean(bean);
        openActivityWithBundle(paramClass, bundleBean2);
    }

    @TargetApi(16)
    public static void setImageAlphaCompat(ImageView view, int alpha) {
        // Below API 16 the ImageView setAlpha(int) is used, and from 16 setImageAlpha; both take 0
        // to 255.
        if (Build.VERSION.SDK_INT < 16) {
            view.setAlpha(alpha);
        } else {
            view.setImageAlpha(alpha);
        }
    }

    @Override
    public void onDetach() {
        // Code that runs after detach must not use activity, since it is null from here on.
        activity = null;
        super.onDetach();
    }

    public final void postRequest(String url, List<OkHttpUtils.Param> submitPairs, ResultCallback callback, Object tag) {
        // Parses the response as GetResult; FragmentPostCallback dismisses the dialog and hands
        // the result to handleResult.
        OkHttpUtils.postAsynPingUrl(url, new FragmentPostCallback(this, callback), submitPairs, GetResult.class, tag);
    }

    public final void getRequest(String url, List<OkHttpUtils.Param> Pairs, ResultCallback callback, Object tag) {
        // GET counterpart of postRequest, answered through FragmentGetCallback.
        OkHttpUtils.getAsynPineUrl(url, new FragmentGetCallback(this, callback), Pairs, GetResult.class, tag);
    }

    protected final void handleResult(GetResult result, ResultCallback callback) {
        // A null result does nothing. Result code 1 passes getResultObj to the callback with code
        // 201; any other code toasts getResultMsg and skips the callback. For example code 0 with
        // message "x" shows "x" only. A NullPointerException is only logged, while other
        // exceptions also show the try-again-later toast.
        if (result != null) {
            try {
                if (result.getResultCode() == 1) {
                    if (callback != null)
                        callback.onSuccess(result.getResultObj(), 201);
                } else
                    ToastUtils.show(context, result.getResultMsg());
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                showErrorParse();
                e.printStackTrace();
            }
        }
    }

    public final void getModel(String destrURL,
                               List<OkHttpUtils.Param> paramsPair,
                               ResultCallback callback, Object tag) {
        OkHttpHelper
                .getInstance()
                .requestGetModel(OkHttpUtils.JoinLXQDestrURl(destrURL), paramsPair, callback, this, this, this, tag, 201);
    }

    public final void postModel(String destrURL,
                                List<OkHttpUtils.Param> paramsPair,
                                ResultCallback callback, Object tag) {
        OkHttpHelper
                .getInstance()
                .requestPostModel(OkHttpUtils.JoinLXQDestrURl(destrURL), paramsPair, callback, this, this, this, tag, 201);
    }

    /**
     * Unlike getModel the URL is used as given, not joined, and paramType is passed on to
     * OkHttpHelper.
     */
    public final <T> void getModelOfType(String paramphpDestrURl,
                                         Class<T> paramType, List<OkHttpUtils.Param> paramsPair,
                                         ResultCallback callback, Object tag) {
        OkHttpHelper
                .getInstance()
                .requestGetModel(paramphpDestrURl, paramType, paramsPair,
                        callback, this, this, this, tag, 201);
    }

    @Override
    public void dismissDialog() {
        // Does nothing without a showing dialog, so every request outcome can call it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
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
        // Toasts through the application context set in onAttach.
        ToastUtils.show(context, error);
    }

    @Override
    public void resultSuccessParse(Object obj, ResultCallback callback, int tag) {
        // Calls the callback only when both obj and callback are non-null; a NullPointerException
        // is only logged, while other exceptions also show the try-again-later toast.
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
}
