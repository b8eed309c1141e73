/*
 * Makes the empty-state view act as a retry button: a tap starts the fragment's auto refresh and
 * switches the state layout to loading.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.view.View;

import com.velriro.lxq.manager.utils.EmptyViewHelper;

final class RetryClickListener implements View.OnClickListener {
    private final LimitimeListFragment fragment;
    private final EmptyViewHelper stateLayout;

    RetryClickListener(LimitimeListFragment fragment, EmptyViewHelper stateLayout) {
        this.fragment = fragment;
        this.stateLayout = stateLayout;
    }

    @Override
    public final void onClick(View v) {
        fragment.autoRefresh();
        stateLayout.showLoading();
    }
}
