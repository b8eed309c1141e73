/*
 * Shows the swipe spinner when run, skipping it when the layout is missing or already refreshing;
 * BaseSwipeFragment posts it 100 ms after a refresh starts.
 */
package com.velriro.lxq.manager.base;

final class StartRefreshRunnable implements Runnable {
    final BaseSwipeFragment fragment;

    StartRefreshRunnable(BaseSwipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.swipeLayout != null && !fragment.swipeLayout.isRefreshing()) {
            fragment.swipeLayout.setRefreshing(true);
        }
    }
}
