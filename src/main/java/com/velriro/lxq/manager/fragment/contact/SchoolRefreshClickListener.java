/*
 * A tap on the empty view starts a refresh of the school list and switches that view to its
 * loading state.
 */
package com.velriro.lxq.manager.fragment.contact;

import android.view.View;

import com.velriro.lxq.manager.utils.EmptyViewHelper;

final class SchoolRefreshClickListener implements View.OnClickListener {
    final SchoolMessageFragment fragment;
    final EmptyViewHelper refreshHelper;

    SchoolRefreshClickListener(SchoolMessageFragment fragment, EmptyViewHelper refreshHelper) {
        this.fragment = fragment;
        this.refreshHelper = refreshHelper;
    }

    @Override
    public final void onClick(View v) {
        fragment.autoRefresh();
        refreshHelper.showLoading();
    }
}
