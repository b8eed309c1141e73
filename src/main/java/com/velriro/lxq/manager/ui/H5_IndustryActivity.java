/*
 * Builds a four-tab pager for the Industry passed in the intent. Each tab gets a Bundle holding
 * its type number and that same Industry. The first tab uses IndustryStyleFragment and the other
 * three use StyleBrowserFragment. initView finds the pager and must run before initListener, which
 * wires the adapter, pager and tab strip together. afterInit then schedules
 * IndustryPageSelectTask.
 */
package com.velriro.lxq.manager.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.TabPagerAdapter;
import com.velriro.lxq.manager.base.BaseActivity3;
import com.velriro.lxq.manager.bean.Industry;
import com.velriro.lxq.manager.fragment.starpage.IndustryStyleFragment;
import com.velriro.lxq.manager.fragment.starpage.StyleBrowserFragment;
import com.velriro.lxq.manager.widget.BanViewPager;
import com.velriro.lxq.manager.widget.PagerSlidingTabStrip;

/**
 * Edits the industry template in use ("bean", titled by "string"): the signage styles (type 1)
 * and the shop's display styles (types 2 to 4). A page loads its list when it is first selected.
 */
public class H5_IndustryActivity extends BaseActivity3 {
    BanViewPager viewPager;
    ViewPager.OnPageChangeListener pageListener;

    @Override
    public void beforeInit() {
        setContentView(R.layout.activity_h5_decoration);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.common_title)).setText(getIntent().getStringExtra("string"));
        findViewById(R.id.common_left_one).setOnClickListener(new IndustryCloseListener(this));
        viewPager = (BanViewPager) findViewById(R.id.pager);
    }

    @Override
    public void initListener() {
        // The same Industry instance goes into every tab's arguments, so all four pages work on
        // one template.
        Industry industry = (Industry) getIntent().getSerializableExtra("bean");
        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // Mode 0: the selected page is sent onCancel, which starts its first load.
        TabPagerAdapter adapter = new TabPagerAdapter(0, getSupportFragmentManager(), tabStrip, viewPager);
        String[] titles = {"店招", "布局", "列表", "导航"};
        // type runs from 1 to 4 and indexes titles at type - 1: type 1 (店招) gets
        // IndustryStyleFragment, and types 2 to 4 get StyleBrowserFragment.
        for (int type = 1; type <= titles.length; type++) {
            Bundle args = new Bundle();
            args.putInt("type", type);
            args.putSerializable("bean", industry);
            adapter.addPage(titles[type - 1], titles[type - 1],
                    type == 1 ? IndustryStyleFragment.class : StyleBrowserFragment.class, args);
        }
        viewPager.setAdapter(adapter);
        // The limit equals the page count (4), so no tab is ever destroyed while the user moves
        // between them.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        tabStrip.setViewPager(viewPager);
        // The adapter is kept as a page-change listener so code outside initListener can reach it.
        pageListener = adapter;
    }

    @Override
    public void initData() {
    }

    @Override
    public void afterInit() {
        // Runs on the activity's handler 100 ms later, after afterInit has returned, with this
        // activity passed in.
        handler.postDelayed(new IndustryPageSelectTask(this), 100);
    }
}
