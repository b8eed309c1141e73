/*
 * Hides the swipe spinner when run, doing nothing if the layout is missing or not refreshing;
 * BaseSwipeFragment posts it 100 ms after a request ends.
 */
package com.velriro.lxq.manager.base;

final class StopRefreshRunnable implements Runnable {
    final BaseSwipeFragment fragment;

    StopRefreshRunnable(BaseSwipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.swipeLayout != null && fragment.swipeLayout.isRefreshing()) {
            fragment.swipeLayout.setRefreshing(false);
        }
    }
}
