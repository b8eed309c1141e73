/*
 * Base activity with a shared title bar, navigation that carries a BundleBean extra, and handling
 * for GetResult response envelopes. onCreate runs initArgs, registers with ActivityCollector, sets
 * appContext, activity, inflater and storage, then calls initViews, initListeners, initData and
 * loadData in order. getModelAsync sends a request through OkHttpUtils with a SafeCallback
 * wrapper. handleResult turns a result code of 1 into a callback with code 201, and any other code
 * into a toast.
 */
package com.velriro.lxq.manager.base;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.manager.ActivityCollector;
import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.ResultCallback;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.LibraryProvider;
import com.velriro.lxq.manager.utils.Logger;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import java.util.List;

public abstract class TitleActivity extends android.support.v7.app.AppCompatActivity {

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
	/**
	 * Activity管理类
	 */
	protected ActivityCollector collector;

	public TitleActivity activity;
	/**
	 * handler新类
	 */
	public WeakHandler handler = new WeakHandler();
	public Logger storage;
	/**
	 * 渲染界面时使用
	 */
	public LayoutInflater inflater;
	protected int pendingFlags = 0;
	public LoadingDialog loadingDialog;
	public Bundle savedState;

	public SharePopup shareManager;

	public abstract void initArgs();

	public abstract void initViews();

	public abstract void initListeners();

	public abstract void initData();
	
	public abstract void loadData();

	@Override
	public void onSaveInstanceState(Bundle outState) {
		 // After the base class writes its state, the entry under android:support:fragments is
		 // removed, so on recreation the support FragmentManager restores no fragments.
		 super.onSaveInstanceState(outState);
		 if (outState != null) {
		 outState.remove("android:support:fragments");
		 }

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resources = getResources();
		displayMetrics = resources.getDisplayMetrics();
		// 初始化传递参数
		initArgs();
		collector = ActivityCollector.getInstance();
		ActivityCollector.addActivity(this);
		appContext = (AppContext) this.getApplicationContext();
		// activity is just this, and it is set before inflater; startActivityWithBean and
		// openActivity use it as the Intent context.
		activity = this;
		inflater = LayoutInflater.from(activity);
		storage=LibraryProvider.getUtilLibrary();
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
		if (loadingDialog != null) {
			// Non-null only if a subclass created the dialog during the init steps; cancelling it
			// finishes the activity.
			loadingDialog.dialog.setOnCancelListener(new TitleActivityCancelListener(this));
		}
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
	public void finish() {
		super.finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Any visible dialog is dismissed before the activity is unregistered.
		dismissLoading();
		ActivityCollector.removeActivity(this);

	}

	public final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * The throwaway LinearLayout parent only lets the layout's root parameters be resolved; with
	 * attachToRoot false, the caller must add the returned view itself.
	 */
	public final View inflateView(int resource) {
		return inflater
				.inflate(resource, new LinearLayout(appContext), false);
	}

	/**
	 * Looks up common_title and common_left_one in the activity's own content view, so the layout
	 * set in initViews must include them before this is called; the left button gets a
	 * FinishClickListener bound to this activity.
	 */
	public final void initTitleBar(String title) {

		inflateView(R.layout.common_title_one);

		TextView commonTitle = (TextView) findViewById(R.id.common_title);

		commonTitle.setText(title);

		((ImageButton) findViewById(R.id.common_left_one)).setOnClickListener(
				new FinishClickListener(this));
	}

	/**
	 * Builds a bean with the request type and title and no payload, then starts cls with it under
	 * the "bean" extra.
	 */
	public final void startTypedActivity(Class<?> cls, int reqType, String title) {
		BundleBean bundleBean = new BundleBean();
		bundleBean.setType(reqType);
		bundleBean.setTitle(title);
		bundleBean.setmBean(null);
		startActivityWithBean(cls, bundleBean);
	}

	public final void startActivityWithBean(Class<?> clz, BundleBean bean) {
		Intent intent = new Intent(activity, clz);
		intent.putExtra("bean", bean);
		startActivity(intent);
	}

	public static BundleBean createBean() {
		BundleBean bundleBean = new BundleBean();
		return bundleBean;
	}

	/**
	 * Returns null when the intent has no "bean" extra; the cast throws if the extra holds a
	 * different Serializable type.
	 */
	public static BundleBean getBeanFromIntent(Intent intent) {
		return (BundleBean) intent.getSerializableExtra("bean");
	}

	public final void openActivity(Class<?> cls) {
		Intent intent = new Intent(activity, cls);
		startActivity(intent);
	}

	/**
	 * 切换Fragment
	 * 
	 * @param to
	 * @param from
	 */
	public final void switchFragment(Fragment to, Fragment from) {
		// Same sequence as BaseActivity2: from is hidden, to is added to R.id.container only on
		// first use and then shown, and the commit allows state loss.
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
			handler.postDelayed(new ActivityFragmentLoader(this, to), 100);

		}
	}

	public final void getModelAsync(String url, List<OkHttpUtils.Param> params, final ResultCallback callback, final Object tag) {
		// GetResult.class is the parse target, matching the type that handleResult accepts.
		OkHttpUtils.getAsynPineUrl(url, new SafeCallback(this, callback), params, GetResult.class, tag);
	}

	protected final void handleResult(final GetResult mode, final ResultCallback callback) {
		// A null envelope is ignored. Result code 1 passes getResultObj to the callback with code
		// 201; any other code, for example 0, shows the server's resultMsg as a toast instead. A
		// NullPointerException is only logged, and other exceptions show the generic error toast.
		if (mode==null){
			return;
		}
		try {
			if (mode.getResultCode() == 1) {
				if (callback != null) {
					callback.onSuccess(mode.getResultObj(),201);
				}
			} else {
				ToastUtils.show(appContext, mode.getResultMsg());
			}
		}catch (NullPointerException e){
			e.printStackTrace();
		}catch (Exception t){
			showErrorToast("数据获取失败，请稍后在试");
			t.printStackTrace();
		}
	}

	final void showErrorToast(String str) {
		ToastUtils.show(appContext, str);
	}
	

	/**
	 * 防止多条数据处理
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is checked: a fast repeat click reported by AppTools is consumed here
		// and never reaches the views.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {

			if (AppTools.tools.isFastDoubleClick()) {
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

}
