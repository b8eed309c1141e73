/*
 * Tapping the empty view starts a reload of the fragment and switches the same helper to its
 * loading state.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import android.view.View;

import com.velriro.lxq.manager.utils.EmptyViewHelper;

final class RefreshClickListener2 implements View.OnClickListener {
    private final CouponListFragment owner;
    final EmptyViewHelper refreshHelper;

    RefreshClickListener2(CouponListFragment couponListFragment, EmptyViewHelper refreshHelper) {

        this.owner = couponListFragment;
        this.refreshHelper = refreshHelper;
    }

    @Override
    public final void onClick(View v) {
        owner.autoRefresh();
        refreshHelper.showLoading();
    }
}
