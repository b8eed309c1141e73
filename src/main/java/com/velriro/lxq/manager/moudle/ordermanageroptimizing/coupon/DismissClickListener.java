/*
 * Retries loading for GoodsOrderListFragment on click: it starts the fragment's autoRefresh, then
 * calls showLoading on the EmptyViewHelper2 it was given.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.coupon;

import android.view.View;

import com.velriro.lxq.manager.utils.EmptyViewHelper2;

final class DismissClickListener implements View.OnClickListener {
    final GoodsOrderListFragment owner;
    final EmptyViewHelper2 dialog;

    DismissClickListener(GoodsOrderListFragment owner, EmptyViewHelper2 dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        owner.autoRefresh();
        dialog.showLoading();
    }
}
