/*
 * Handles a tap on GoodsListFragment's empty view by starting a refresh and switching the helper
 * to its loading state.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import android.view.View;

import com.velriro.lxq.manager.utils.EmptyViewHelper;

final class ReloadClickListener implements View.OnClickListener {
    final GoodsListFragment owner;
    final EmptyViewHelper refreshHelper;

    ReloadClickListener(GoodsListFragment goodsListFragment, EmptyViewHelper emptyViewHelper) {
        owner = goodsListFragment;
        refreshHelper = emptyViewHelper;
    }

    @Override
    public final void onClick(View view) {
        owner.autoRefresh();
        // The loading state replaces the tap-to-refresh message while the reload runs.
        refreshHelper.showLoading();
    }
}
