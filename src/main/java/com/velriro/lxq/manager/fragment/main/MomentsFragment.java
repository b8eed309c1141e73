/*
 * Hosts the moments screen: a title bar and three child tabs, one per MomentsFilter value, shown
 * one at a time through switchFragment. Tapping the title opens a filter popup built by
 * PopupOpenListener. Its three buttons run the filter listeners, which read and update the filter,
 * currentFragment, previousFragment, titleView and popupWindow fields held here. initView wires
 * the title bar, and initEvent then builds the tabs and shows the first one.
 */
package com.velriro.lxq.manager.fragment.main;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.umeng.analytics.MobclickAgent;

/**
 * 店铺圈子
 */
public final class MomentsFragment extends BaseFragment2 {
    /**
     * Kept as the anchor under which the filter popup drops down.
     */
    View titleBar;
    TextView titleView;
    /**
     * Set while the filter popup is open and reset to null when a filter button closes it.
     */
    PopupWindow popupWindow;

    Fragment currentFragment = null;
    Fragment previousFragment = null;
    /**
     * Indexed in enum order: 0 is MOMENTS_ALL, 1 is MOMENTS_WITH_ME and 2 is MOMENTS_ME_RELEASE;
     * the filter listeners depend on these indexes.
     */
    Fragment[] tabFragments;

    /**
     * Starts at MOMENTS_ALL to match the first tab shown in initEvent.
     */
    MomentsFilter filter = MomentsFilter.MOMENTS_ALL;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_data, container, false);
    }

    @Override
    public final void beforeInit() {
        titleBar = rootView.findViewById(R.id.inc_top);

        ImageButton backButton = (ImageButton) rootView.findViewById(R.id.common_left_one);
        backButton.setOnClickListener(new BackClickListener(this));

        TextView contactButton = (TextView) rootView.findViewById(R.id.common_two_right_one);

        titleView = (TextView) rootView.findViewById(R.id.common_title);
        titleView.setText("圈子");

        contactButton.setOnClickListener(new ContactClickListener(this));
        titleView.setOnClickListener(new PopupOpenListener(this));
    }

    @Override
    public final void initView() {
        beforeInit();
    }

    @Override
    public final void initListener() {

    }

    @Override
    public final void initEvent() {
        tabFragments = new Fragment[]{
                com.velriro.lxq.manager.fragment.shopfocus.MomentsFragment.newInstance(MomentsFilter.MOMENTS_ALL),
                com.velriro.lxq.manager.fragment.shopfocus.MomentsFragment.newInstance(MomentsFilter.MOMENTS_WITH_ME),
                com.velriro.lxq.manager.fragment.shopfocus.MomentsFragment.newInstance(MomentsFilter.MOMENTS_ME_RELEASE)
        };

        currentFragment = tabFragments[0];
        // Nothing was shown before, so previousFragment is still null on this first call.
        switchFragment(currentFragment, previousFragment);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Main_Moments");
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Main_Moments");
    }

    public enum MomentsFilter {
        MOMENTS_ALL,
        MOMENTS_WITH_ME,
        MOMENTS_ME_RELEASE
    }
}
