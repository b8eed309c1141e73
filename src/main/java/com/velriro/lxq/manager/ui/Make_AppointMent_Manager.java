/*
 * Builds the appointment-management screen from a title bar with a back button and a text button
 * labelled 管理, a search bar, and three tabs added to the base class's TabPagerAdapter. Each tab
 * gets a Bundle whose "type" value (1, 2 or 3) tells the tabs apart. The first tab uses
 * AllAppointListFragment and the other two share MakeAppointListFragment. Page selection is handed
 * to AppointPageSelectTask, posted on the handler 100 ms after loadData.
 */
package com.velriro.lxq.manager.ui;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.TabPagerAdapter;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.fragment.promotion.makeappoint.AllAppointListFragment;
import com.velriro.lxq.manager.fragment.promotion.makeappoint.MakeAppointListFragment;

/**
 * 预约管理
 */
public class Make_AppointMent_Manager extends BaseActivity {
    @Override
    public void initParams() {
        // initView and initListener look up views by id, so this content view must already be set
        // when they run.
        setContentView(R.layout.appointment_manager);
    }

    @Override
    public void initView() {
        inflateView(R.layout.common_title_two_txt);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setText("预约管理");
        ImageButton common_left_one = (ImageButton) findViewById(R.id.common_left_one);
        TextView common_two_right_one = (TextView) findViewById(R.id.common_two_right_one);
        common_two_right_one.setText("管理");
        common_left_one.setOnClickListener(new AppointFinishListener(this));
        common_two_right_one.setOnClickListener(new AppointToShopListener(this));
    }

    @Override
    public void initListener() {
        findViewById(R.id.linLay_search).setOnClickListener(new AppointSearchListener(this));
    }

    @Override
    public void loadData() {
        handler.postDelayed(new AppointPageSelectTask(this), 100);
    }

    @Override
    public void initAdapter(TabPagerAdapter adapter) {
        String[] titles = {"今日新预约", "一周预约", "过期预约"};
        // Tab i gets type i + 1: index 0 gives type 1 with AllAppointListFragment, and indexes 1
        // and 2 give types 2 and 3 with MakeAppointListFragment, so type is the only thing that
        // separates the last two tabs.
        for (int i = 0; i < titles.length; i++) {
            Bundle args = new Bundle();
            if (i == 0) {
                args.putInt("type", 1);
                adapter.addPage(titles[0], titles[0], AllAppointListFragment.class, args);
            } else if (i == 1) {
                args.putInt("type", 2);
                adapter.addPage(titles[1], titles[1], MakeAppointListFragment.class, args);
            } else {
                args.putInt("type", 3);//过期
                adapter.addPage(titles[2], titles[2], MakeAppointListFragment.class, args);
            }
        }
    }
}
