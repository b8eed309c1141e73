/*
 * Lets the user retry from MakeAppointListFragment's empty-state view: a tap starts the fragment's
 * refresh and shows the helper's loading state until the callback writes a result or message.
 */
package com.velriro.lxq.manager.fragment.promotion.makeappoint;

import android.view.View;

import com.velriro.lxq.manager.utils.EmptyViewHelper;

final class RetryClickListener implements View.OnClickListener {
    final EmptyViewHelper stateHelper;
    final MakeAppointListFragment fragment;

    RetryClickListener(MakeAppointListFragment paramMakeAppointListFragment, EmptyViewHelper paramEmptyViewHelper) {
        this.fragment = paramMakeAppointListFragment;
        this.stateHelper = paramEmptyViewHelper;
    }

    @Override
    public final void onClick(View paramView) {
        this.fragment.autoRefresh();
        this.stateHelper.showLoading();
    }
}
