/*
 * Lets the user retry from AllAppointListFragment's empty-state view: a tap restarts the
 * fragment's refresh and switches the helper to its loading indicator until the new response
 * replaces it.
 */
package com.velriro.lxq.manager.fragment.promotion.makeappoint;

import android.view.View;

import com.velriro.lxq.manager.utils.EmptyViewHelper;

final class AllRetryClickListener implements View.OnClickListener {
    final EmptyViewHelper stateHelper;
    final AllAppointListFragment fragment;

    AllRetryClickListener(AllAppointListFragment paramFragment, EmptyViewHelper paramEmptyViewHelper) {
        this.fragment = paramFragment;
        this.stateHelper = paramEmptyViewHelper;
    }

    @Override
    public final void onClick(View paramView) {
        this.fragment.autoRefresh();
        this.stateHelper.showLoading();
    }
}
