package com.velriro.lxq.manager.fragment.contact;

import android.view.View;

/**
 * Empty-view tap clears loaded and re-runs onCancel, then shows the loading state.
 */
final class ShopRetryClickListener implements View.OnClickListener {
    final ShopContactFragment fragment;

    ShopRetryClickListener(ShopContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.loaded = false;
        fragment.onCancel();
        fragment.refreshHelper.showLoading();
    }
}
