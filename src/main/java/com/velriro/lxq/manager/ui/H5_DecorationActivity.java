/*
 * Activity that shows two template pages in a pager with a tab strip above it. initView finds the
 * pager, initListener builds the TabPagerAdapter, registers both pages and links the strip to the
 * pager, and afterInit schedules DecorationPageSelectTask on the handler 100 ms later.
 */
package com.velriro.lxq.manager.ui;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.TabPagerAdapter;
import com.velriro.lxq.manager.base.BaseActivity3;
import com.velriro.lxq.manager.fragment.starpage.IndustryTemplateFragment;
import com.velriro.lxq.manager.fragment.starpage.StarPageFragment2;
import com.velriro.lxq.manager.widget.BanViewPager;
import com.velriro.lxq.manager.widget.PagerSlidingTabStrip;

/**
 * Shop page decoration: a tab of start-page templates and a tab of industry templates. A page
 * loads its list when it is first selected.
 */
public class H5_DecorationActivity extends BaseActivity3 {
    /**
     * Assigned in initView and used by initListener, so initListener must run after initView.
     */
    BanViewPager viewPager;
    /**
     * Holds the adapter in its role as page-change listener.
     */
    ViewPager.OnPageChangeListener pageListener;

    @Override
    public void beforeInit() {
        setContentView(R.layout.activity_h5_decoration);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.common_title)).setText("店铺装修");
        findViewById(R.id.common_left_one).setOnClickListener(new H5DecorationCloseListener(this));
        viewPager = (BanViewPager) findViewById(R.id.pager);
    }

    @Override
    public void initListener() {
        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // Mode 0: the selected page is sent onCancel, which starts its first load.
        TabPagerAdapter adapter = new TabPagerAdapter(0, getSupportFragmentManager(), tabStrip, viewPager);
        adapter.addPage("启动页", "启动页", StarPageFragment2.class, null);
        adapter.addPage("行业模板", "行业模板", IndustryTemplateFragment.class, null);
        viewPager.setAdapter(adapter);
        // The limit equals the page count (2), so neither template fragment is destroyed when the
        // user swipes to the other.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // The strip is linked only after the pager has its adapter, so it can read the page
        // titles.
        tabStrip.setViewPager(viewPager);
        pageListener = adapter;
    }

    @Override
    public void initData() {
    }

    @Override
    public void afterInit() {
        // The task gets this activity and runs 100 ms later on the handler, not inline.
        handler.postDelayed(new DecorationPageSelectTask(this), 100);
    }
}
