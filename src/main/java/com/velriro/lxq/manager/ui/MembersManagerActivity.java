/*
 * Builds the member-management screen as four tabs whose titles, "type" values and fragment
 * classes come from three parallel arrays matched by index. The title bar keeps only a working
 * back button. The right-hand button is made invisible but still occupies its place. Page
 * selection is delegated to MembersPageSelectTask, posted 100 ms after loadData.
 */
package com.velriro.lxq.manager.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.TabPagerAdapter;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.fragment.list.CommentFragment;
import com.velriro.lxq.manager.fragment.list.MemberListFragment;
import com.velriro.lxq.manager.fragment.list.MemberListFragment2;
import com.velriro.lxq.manager.fragment.list.OrderListFragment;

/**
 * 吃货管理
 */
public class MembersManagerActivity extends BaseActivity {
    @Override
    public void initParams() {
        setContentView(R.layout.abs_tab_viewpager_menu_two);
    }

    @Override
    public void initView() {
        inflateView(R.layout.common_title_two);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setText("吃货管理");
        ImageButton common_left_one = (ImageButton) findViewById(R.id.common_left_one);
        ImageButton common_two_right_one = (ImageButton) findViewById(R.id.common_two_right_one);
        // INVISIBLE rather than GONE, so the hidden button keeps its space in the title bar
        // layout.
        common_two_right_one.setVisibility(View.INVISIBLE);
        common_left_one.setOnClickListener(new MembersFinishListener(this));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        handler.postDelayed(new MembersPageSelectTask(this), 100);
    }

    @Override
    public void initAdapter(TabPagerAdapter adapter) {
        String[] titles = {"粉丝管理", "评论管理", "吃货管理", "游客管理"};
        // Types are not in tab order: the third tab (OrderListFragment) gets 4 and the fourth
        // (MemberListFragment2) gets 3. All three arrays must keep the same length and order,
        // because index i of each describes the same tab.
        int[] types = {1, 2, 4, 3};
        Class[] classes = {MemberListFragment.class, CommentFragment.class, OrderListFragment.class, MemberListFragment2.class};
        for (int i = 0; i < titles.length; i++) {
            Bundle args = new Bundle();
            args.putInt("type", types[i]);
            adapter.addPage(titles[i], titles[i], classes[i], args);
        }
    }
}
