/*
 * Forwards a swipe-to-refresh gesture or a triggerRefresh call to the fragment's loadData, so both
 * start the same load.
 */
package com.velriro.lxq.manager.base;

import android.support.v4.widget.SwipeRefreshLayout;

final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BaseSwipeFragment fragment;

    SwipeRefreshListener(BaseSwipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadData();
    }
}
