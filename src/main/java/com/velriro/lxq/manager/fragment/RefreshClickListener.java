/*
 * Retries the member list from the empty view: it starts the fragment's refresh and switches that
 * view to its loading state.
 */
package com.velriro.lxq.manager.fragment;

import android.view.View;

import com.velriro.lxq.manager.utils.EmptyViewHelper;

final class RefreshClickListener implements android.view.View.OnClickListener {
    final MemberSelectFragment owner;
    final EmptyViewHelper helper;

    RefreshClickListener(MemberSelectFragment selectFragment, EmptyViewHelper pager) {
        owner = selectFragment;
        helper = pager;
    }

    @Override
    public void onClick(View v) {
        owner.autoRefresh();
        helper.showLoading();
    }
}
