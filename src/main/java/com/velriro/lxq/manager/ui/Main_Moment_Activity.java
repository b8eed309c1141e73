package com.velriro.lxq.manager.ui;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity2;
import com.velriro.lxq.manager.fragment.main.MomentsFragment;

/**
 * 商圈: the merchant circle opened from the More tab. It shows the circle page (all, with me,
 * mine, publish, address book), whose back button closes this activity.
 */
public class Main_Moment_Activity extends BaseActivity2 {

    @Override
    public final void initArgs() {
        setContentView(R.layout.commom_framelayout_no_menu);
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initListeners() {
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void loadData() {
        switchFragment(new MomentsFragment(), null);
    }
}
