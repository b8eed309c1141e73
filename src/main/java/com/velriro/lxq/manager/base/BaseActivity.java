/*
 * Abstract activity that builds a tabbed pager screen in a fixed sequence: onCreate calls
 * initParams, then initView, then initAdapter, initListener and loadData, with view lookup and
 * tab-strip styling in between. Subclasses set tabCount and tabBackgroundRes in initParams,
 * provide a layout holding R.id.pager and R.id.tabs in initView, and add pages in initAdapter.
 * Each instance registers with ActivityCollector on create and unregisters on destroy. The class
 * also offers helpers for inflating, launching activities with a bundle bean and showing toasts.
 */
package com.velriro.lxq.manager.base;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.shop.manager.ActivityCollector;
import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.TabPagerAdapter;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.utils.LibraryProvider;
import com.velriro.lxq.manager.utils.Logger;
import com.velriro.lxq.manager.widget.BanViewPager;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.PagerSlidingTabStrip;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity {
    protected Logger log;
    protected ActivityCollector activityStack;
    protected int tabBackgroundRes = 0;
    protected int tabCount = 0;
    protected LayoutInflater inflater;
    protected LoadingDialog loadingDialog;
    public Bundle savedBundle;
    public BaseActivity activity;
    public AppContext app;
    public BanViewPager viewPager;
    public PagerSlidingTabStrip tabStrip;
    public TabPagerAdapter pagerAdapter;
    public WeakHandler handler = new WeakHandler();
    public Resources resources;
    private DisplayMetrics displayMetrics;

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedBundle = savedInstanceState;
        resources = getResources();
        displayMetrics=resources.getDisplayMetrics();
        // initParams runs before app, activity, inflater and log are assigned, so those fields are
        // still null inside it. It must set tabCount here, because the adapter is built from that
        // value below.
        initParams();
        activityStack = ActivityCollector.getInstance();
        ActivityCollector.addActivity(this);
        app = (AppContext) getApplicationContext();
        activity = this;
        inflater = LayoutInflater.from(this);
        log = LibraryProvider.getUtilLibrary();
        // initView must set the content view, since the lookups that follow expect R.id.pager and
        // R.id.tabs and viewPager is dereferenced straight away.
        initView();
        viewPager = (BanViewPager) findViewById(R.id.pager);
        // 4 dp is converted to pixels and truncated by the int cast; at a density of 2.0 this
        // gives 8 px between pages.
        final int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pagerAdapter = new TabPagerAdapter(tabCount, getSupportFragmentManager(), tabStrip, viewPager);
        // Pages are added before setAdapter, so the pager and the offscreen limit below see the
        // final count.
        initAdapter(pagerAdapter);
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so no tab's page is torn down when switching;
        // with 3 tabs, all 3 stay alive.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabStrip.setViewPager(viewPager);
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics));
        // 14 sp uses the scaled density, so the text follows the user's font-size setting; at a
        // scaledDensity of 2.0 it becomes 28 px.
        tabStrip.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14, displayMetrics));
        tabStrip.setIndicatorColor(Color.parseColor("#E64545"));
        tabStrip.setSelectedTextColor(Color.parseColor("#E64545"));
        tabStrip.setTabBackground(tabBackgroundRes);
        tabStrip.setBackgroundResource(R.color.white);

        initListener();
        loadData();
        loadingDialog = loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dialog.setOnCancelListener(new ActivityCancelListener(this));
        }
    }

    public abstract void initParams();

    public abstract void initAdapter(TabPagerAdapter pagerAdapter);

    public abstract void initView();

    public abstract void initListener();

    public abstract void loadData();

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
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed so it does not outlive the activity's window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Pairs with ActivityCollector.addActivity in onCreate.
        ActivityCollector.removeActivity(this);
    }

    public final View inflateView(int resource) {
        // With a null root, the layout's own root layout parameters are dropped until the view is
        // added to a parent.
        return this.inflater.inflate(resource, null);
    }

    public final void openActivity(Class<?> target, BundleBean bundleBean) {
        Intent intent = new Intent(this.activity, target);
        // The bean is stored under the key "bean", which the started activity must use to read it
        // back.
        intent.putExtra("bean", bundleBean);
        startActivity(intent);
    }

    public static BundleBean newBundleBean() {
        return new BundleBean();
    }

    public final void showToast(String message) {
        ToastUtils.show(app, message);
    }
}
