/*
 * Opening page shown when member promotion is not yet set up. It reuses InitPagerFragment's layout
 * with its own title and hints. requestOpen sends the shop to MemberBrokerageActivity, whose
 * default type 1 shows the setup form. It also finishes the current activity so that pressing back
 * does not return here.
 */
package com.velriro.lxq.manager.fragment.memberExpand.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.shop.manager.R;
import com.velriro.lxq.manager.fragment.destribution.fragments.InitPagerFragment;
import com.velriro.lxq.manager.fragment.memberExpand.MemberBrokerageActivity;

public final class ExtensionInitFragment extends InitPagerFragment {

    public static Fragment newInstance2() {
        ExtensionInitFragment fragment = new ExtensionInitFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void initView() {
        super.initView();
        this.titleView.setText("开通会员推广");
        this.hintView.setText(getString(R.string.member_extension_initpager_hint));
        this.okHintView.setText(getString(R.string.member_extension_hint));
    }
    @Override
    public final void requestOpen() {
        openActivity(MemberBrokerageActivity.class);
        this.activity.finish();
    }
}
