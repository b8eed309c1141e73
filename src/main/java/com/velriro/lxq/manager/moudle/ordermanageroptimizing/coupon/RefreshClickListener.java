/*
 * Handles a tap on the list's empty view: it starts a refresh and shows the loading state.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.coupon;

import android.view.View;

import com.velriro.lxq.manager.utils.EmptyViewHelper2;

final class RefreshClickListener implements View.OnClickListener {
    final CouponListFragment fragment;
    final EmptyViewHelper2 refreshHelper;

    RefreshClickListener(CouponListFragment fragment, EmptyViewHelper2 refreshHelper) {
        this.fragment=fragment;
        this.refreshHelper=refreshHelper;
    }

    @Override
    public final void onClick(View v) {
        fragment.autoRefresh();
        // The loading state is shown after the refresh starts, which hides the empty message.
        refreshHelper.showLoading();
    }
}
