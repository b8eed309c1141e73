/*
 * Retries the sale list when the empty-state view is tapped. It starts the fragment's automatic
 * refresh and switches that same helper to loading, which SaleResultCallback later changes on
 * failure.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.view.View;

import com.velriro.lxq.manager.utils.EmptyViewHelper;

final class SaleRetryClickListener implements View.OnClickListener {
    final LimitAllFragment fragment;
    final EmptyViewHelper stateView;

    SaleRetryClickListener(LimitAllFragment fragment, EmptyViewHelper stateView) {
        this.fragment = fragment;
        this.stateView = stateView;
    }

    @Override
    public void onClick(View v) {
        fragment.autoRefresh();
        stateView.showLoading();
    }
}
