/*
 * Builds a three-tab pager for timed sales, with a title bar whose right text button reads 添加.
 * None of the pages gets arguments. initViews sets viewPager and must run before initListeners,
 * which builds the adapter and connects the pager and the tab strip. loadData then schedules
 * LimitTimeBuyPageSelectTask after a short delay.
 */
package com.velriro.lxq.manager.ui;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.TabPagerAdapter;
import com.velriro.lxq.manager.base.TitleActivity;
import com.velriro.lxq.manager.fragment.promotion.limitedsale.LimitAllFragment;
import com.velriro.lxq.manager.fragment.promotion.limitedsale.LimitimeListFragment;
import com.velriro.lxq.manager.fragment.promotion.limitedsale.LimitimeListFragment2;
import com.velriro.lxq.manager.widget.BanViewPager;
import com.velriro.lxq.manager.widget.PagerSlidingTabStrip;

/**
 * 限时惠购: tabs for all sales, pending batches and ended batches. A page loads its list when it
 * is first selected; "添加" opens the add screen.
 */
public class LimitTimeBuyActivity extends TitleActivity {
    BanViewPager viewPager;
    ViewPager.OnPageChangeListener pageListener;

    @Override
    public void initArgs() {
        setContentView(R.layout.limit_time_buy);
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.common_title)).setText("限时惠购");
        findViewById(R.id.common_left_one).setOnClickListener(new LimitTimeBuyCloseListener(this));
        // The right-hand title view is reused as the add button, and LimitTimeBuyAddClickListener
        // gets this activity.
        TextView addView = (TextView) findViewById(R.id.common_two_right_one);
        addView.setText("添加");
        addView.setOnClickListener(new LimitTimeBuyAddClickListener(this));
        viewPager = (BanViewPager) findViewById(R.id.pager);
    }

    @Override
    public void initListeners() {
        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // Mode 0: the selected page is sent onCancel, which starts its first load.
        TabPagerAdapter adapter = new TabPagerAdapter(0, getSupportFragmentManager(), tabStrip, viewPager);
        // All three pages are added with null arguments, so each fragment must work without a
        // Bundle.
        adapter.addPage("全部", "全部", LimitAllFragment.class, null);
        adapter.addPage("待生效", "待生效", LimitimeListFragment.class, null);
        adapter.addPage("已结束", "已结束", LimitimeListFragment2.class, null);
        viewPager.setAdapter(adapter);
        // With three pages and a limit of 3, every tab stays alive once it has been created.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        tabStrip.setViewPager(viewPager);
        // The adapter is stored as a page-change listener so code outside initListeners can reach
        // it.
        pageListener = adapter;
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        // The task gets this activity and runs 100 ms after loadData on the inherited handler, not
        // during setup.
        handler.postDelayed(new LimitTimeBuyPageSelectTask(this), 100);
    }
}
