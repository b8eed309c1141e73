package com.velriro.lxq.manager.fragment.event;

import android.view.View;

/**
 * On each click, starts the list's manual refresh and then switches pullHelper to loading.
 */
final class RefreshClickListener implements View.OnClickListener {
    final MemberListFragment owner;

    RefreshClickListener(MemberListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.listView.pull2RefreshManually();
        owner.pullHelper.showLoading();
    }
}
