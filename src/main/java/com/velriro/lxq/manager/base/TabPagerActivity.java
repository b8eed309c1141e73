/*
 * Base activity for tabbed screens. onCreate runs initArgs, registers with ActivityCollector and
 * calls initViews, then finds R.id.pager and R.id.tabs in the content view. It builds a
 * TabPagerAdapter, lets the subclass fill it through bindAdapter and styles the tab strip, and
 * only then calls initListeners and initData. Subclasses must therefore set a content view with
 * both ids, and set adapterType and tabBackground, in initArgs or initViews. onDestroy dismisses
 * any loading dialog and unregisters the activity.
 */
package com.velriro.lxq.manager.base;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.shop.manager.ActivityCollector;
import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.TabPagerAdapter;
import com.velriro.lxq.manager.widget.BanViewPager;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.PagerSlidingTabStrip;
import com.easemob.easeui.widget.WeakHandler;

/**
 * 带TabStrip的基础Activity
 *
 */
public abstract class TabPagerActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Activity管理类
     */
    protected ActivityCollector collector;

    protected LoadingDialog loadingDialog;

    public BanViewPager viewPager;

    public TabPagerAdapter pagerAdapter;
    /*
     * 上次保存的bundle
     */
    protected Bundle savedState;
    /*
     * 资源文件管理类
     */
    public Resources resources;
    /*
     * 手机显示管理类
     */
    private DisplayMetrics displayMetrics;

    protected PagerSlidingTabStrip tabStrip;

    /**
     * handler新类
     */
    public WeakHandler handler =new WeakHandler();

    /**
     * Read once in onCreate when the strip is styled, so later changes do not reach the strip.
     */
    protected int tabBackground=0;
    /**
     * Passed to the TabPagerAdapter constructor in onCreate, so it must be set before that, for
     * example in initArgs.
     */
    public int adapterType = 0;

    public abstract void initArgs();

    protected abstract void bindAdapter(TabPagerAdapter pagerAdapter);

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        resources = getResources();
        displayMetrics = resources.getDisplayMetrics();
        // 初始化传递参数
        initArgs();
        collector = ActivityCollector.getInstance();
        ActivityCollector.addActivity(this);
        // 初始化界面渲染
        initViews();
        viewPager = (BanViewPager) findViewById(R.id.pager);
        // 4 dp converted to pixels and truncated to int, for example 8 px at density 2.0.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pagerAdapter = new TabPagerAdapter(adapterType, getSupportFragmentManager(), tabStrip, viewPager);
        // bindAdapter runs before setAdapter, so the pager sees the subclass's pages from the
        // start and getCount reflects them for the offscreen limit.
        bindAdapter(pagerAdapter);

        viewPager.setAdapter(pagerAdapter);
        // Setting the offscreen limit to the page count keeps every tab's page alive once created,
        // instead of rebuilding it after swiping away.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabStrip.setViewPager(viewPager);
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(0);
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics));
        // The text size is converted to pixels, for example 14 sp at scaled density 3.0 gives 42.
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, displayMetrics));
        tabStrip.setIndicatorColor(Color.parseColor("#E64545"));
        tabStrip.setSelectedTextColor(Color.parseColor("#E64545"));
        tabStrip.setTabBackground(tabBackground);
        tabStrip.setBackgroundResource(R.color.white);
        // 初始化监听事件
        initListeners();
        // 初始化数据
        initData();
         LoadingDialog previousState = loadingDialog;
         loadingDialog = previousState;
         // loadingDialog is non-null only if the subclass created it during setup; cancelling it
         // finishes the activity through TabPagerCancelListener.
         if (loadingDialog != null) {
         loadingDialog.dialog.setOnCancelListener(new TabPagerCancelListener(this));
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

        // Dismissed before unregistering so a visible dialog is not left attached to the finished
        // activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ActivityCollector.removeActivity(this);
    }
}
