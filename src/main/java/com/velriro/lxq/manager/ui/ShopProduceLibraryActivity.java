/*
 * Shows the product library as a tabbed pager. initAdapter adds one page per ProduceTab constant,
 * each labelled with the tab's name and backed by its fragment class. The title bar is fixed to
 * 产品管理 with a 添加 text button, and loadData posts a delayed selection task on the inherited
 * handler. The more popup is built lazily and reused on later calls.
 */
package com.velriro.lxq.manager.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.TabPagerAdapter;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.fragment.productmanager.ProduceLibraryFragment;
import com.velriro.lxq.manager.fragment.productmanager.ProductLibraryAlt;
import com.velriro.lxq.manager.fragment.productmanager.ProductLibraryPlain;
import com.velriro.lxq.manager.fragment.productmanager.ProductLibraryWithCategory;
import com.velriro.lxq.manager.popup.MorePopupWindow;

public class ShopProduceLibraryActivity extends BaseActivity {
    MorePopupWindow popup;

    /**
     * Each constant pairs a position, display name, tag and fragment class. initAdapter reads only
     * the name and the class, so idx and tag have no effect on the pager here.
     */
    enum ProduceTab {
        GOODS(0, "菜品", "菜品", ProductLibraryWithCategory.class), // 菜品
        COUPON(1, "优惠券", "优惠券", ProduceLibraryFragment.class), // 优惠券
        TCEVENT(2, "同城活动", "同城活动", ProductLibraryPlain.class), // 同城活动
        YXEVENT(3, "游戏活动", "游戏活动", ProductLibraryAlt.class), // 游戏活动
        ;
        private int idx;
        private String name;
        private String tag;
        private Class<?> clz;

        ProduceTab(int idx, String name, String tag, Class<?> clz) {
            this.idx = idx;
            this.name = name;
            this.tag = tag;
            this.clz = clz;
        }

        public final int getIdx() {
            return idx;
        }

        /**
         * The setters change the shared enum constant for the whole process, so a change is seen
         * by every later initAdapter call.
         */
        public final void setIdx(int idx) {
            this.idx = idx;
        }

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final String getTag() {
            return tag;
        }

        public final void setTag(String tag) {
            this.tag = tag;
        }

        public final Class<?> getClz() {
            return clz;
        }

        public final void setClz(Class<?> clz) {
            this.clz = clz;
        }
    }

    // 首次使用时创建弹窗，然后在给定的视图处显示
    static void showMorePopup(ShopProduceLibraryActivity activity, View view) {
        if (activity.popup == null) {
            activity.popup = new MorePopupWindow(activity);
            activity.popup.measureScreen();
        }
        activity.popup.showAtBottom(view);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void initParams() {
        // 布局文件
        setContentView(R.layout.abs_tab_viewpager);
    }

    @Override
    public final void initView() {
        // Uses the same text-button title bar layout as ShopManagerActivity, but with a fixed
        // title and label.
        inflateView(R.layout.common_title_two_txt);

        TextView mTitle = (TextView) findViewById(R.id.common_title);
        TextView rightButton = (TextView) findViewById(R.id.common_two_right_one);
        mTitle.setText("产品管理");
        rightButton.setText("添加");

        ((ImageButton) findViewById(R.id.common_left_one)).setOnClickListener(new ShopProduceCloseClickListener(this));
        rightButton.setOnClickListener(new ShopProduceFilterClickListener(this));
    }

    @Override
    public final void initListener() {
    }

    @Override
    public final void loadData() {
        // Runs the selection task 100 ms later on the inherited handler, after the pager set up by
        // initParams exists.
        handler.postDelayed(new ShopProduceSelectTask(this), 100L);
    }

    @Override
    public final void initAdapter(TabPagerAdapter mAdapter) {
        // values() follows declaration order, so the pages appear as 菜品, 优惠券, 同城活动, 游戏活动. The name
        // is passed as both the first and second argument, and null as the last for every page.
        for (ProduceTab tab : ProduceTab.values()) {
            mAdapter.addPage(tab.getName(), tab.getName(), tab.getClz(), null);
        }
    }

}
