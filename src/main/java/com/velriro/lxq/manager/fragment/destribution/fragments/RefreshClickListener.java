/*
 * Reloads the member list when the empty view is tapped, then switches that empty view to its
 * loading state. It holds the same EmptyViewHelper the fragment stores as refresher.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import android.view.View;

import com.velriro.lxq.manager.utils.EmptyViewHelper;

final class RefreshClickListener implements View.OnClickListener {
    final DestributionMemberFragment fragment;
    final EmptyViewHelper refresher;

    RefreshClickListener(DestributionMemberFragment fragment, EmptyViewHelper refresher) {
        this.fragment = fragment;
        this.refresher = refresher;
    }

    @Override
    public final void onClick(View v) {
        fragment.autoRefresh();
        refresher.showLoading();
    }
}
