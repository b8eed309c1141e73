/*
 * Retry action for the network failure view: it switches the status view to loading and starts
 * another shop-list load through the fragment.
 */
package com.velriro.lxq.manager.fragment;

import android.view.View;

final class RetryRefreshClickListener implements View.OnClickListener {
    final ShopListRequestCallback callback;

    RetryRefreshClickListener(ShopListRequestCallback callback1) {

        callback = callback1;
    }

    @Override
    public final void onClick(View v) {
        callback.fragment.statusView.showLoading();
        callback.fragment.triggerRefresh();
    }
}
