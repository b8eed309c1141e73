/*
 * Retries from the empty view: a tap starts the order fragment's refresh and then puts the
 * empty-view helper into its loading state.
 */
package com.velriro.lxq.manager.fragment.list;

import android.view.View;

import com.velriro.lxq.manager.utils.EmptyViewHelper;

final class OrderRefreshListener implements View.OnClickListener {
    final OrderListFragment fragment;
    final EmptyViewHelper refresher;
    OrderRefreshListener(OrderListFragment fragment, EmptyViewHelper ev){
        this.fragment = fragment;this.refresher=ev;
    }
    @Override
    public final void onClick(View v) {
        fragment.autoRefresh();
        refresher.showLoading();
    }
}
