/*
 * Handles a click on the empty view of the order-push list: it asks the fragment to auto-refresh,
 * then switches the helper to its loading state.
 */
package com.velriro.lxq.manager.fragment.contact;

import android.view.View;

import com.velriro.lxq.manager.utils.EmptyViewHelper;

final class RefreshClickListener implements View.OnClickListener {
    final EmptyViewHelper refreshHelper;
    final OrderPushFragment owner;

    RefreshClickListener(OrderPushFragment owner, EmptyViewHelper refreshHelper) {
        this.owner = owner;
        this.refreshHelper = refreshHelper;
    }

    @Override
    public void onClick(View v) {
        owner.autoRefresh();
        refreshHelper.showLoading();
    }
}
