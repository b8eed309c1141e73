/*
 * Handles taps on the empty view by starting the fragment's refresh and switching the empty-view
 * helper to its loading state.
 */
package com.velriro.lxq.manager.fragment.list;

import android.view.View;

import com.velriro.lxq.manager.utils.EmptyViewHelper;

final class MemberRefreshListener implements View.OnClickListener {
    final EmptyViewHelper refresher;
    final MemberListFragment2 fragment;
    MemberRefreshListener(MemberListFragment2 fragment, EmptyViewHelper ev){
        this.fragment=fragment;this.refresher=ev;
    }
    @Override
    public final void onClick(View v) {
        fragment.autoRefresh();
        refresher.showLoading();
    }
}
