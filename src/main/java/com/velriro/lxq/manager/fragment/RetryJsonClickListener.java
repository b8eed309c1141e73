/*
 * Retry action for the JSON error view: it puts the status view into its loading state and starts
 * a new shop-list load.
 */
package com.velriro.lxq.manager.fragment;

import android.view.View;

final class RetryJsonClickListener implements View.OnClickListener {
    final ShopListRequestCallback callback;

    RetryJsonClickListener(ShopListRequestCallback callback1) {

        callback = callback1;
    }

    @Override
    public final void onClick(View v) {
        callback.fragment.statusView.showLoading();
        callback.fragment.triggerRefresh();
    }
}
