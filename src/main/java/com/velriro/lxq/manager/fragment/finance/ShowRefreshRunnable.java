/*
 * Starts the finance page's spinner unless it is already refreshing. refreshWithDelay posts it 100
 * ms ahead.
 */
package com.velriro.lxq.manager.fragment.finance;

final class ShowRefreshRunnable implements Runnable {
    private final FinanceFragment fragment;

    ShowRefreshRunnable(final FinanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.swipeRefresh != null && !fragment.swipeRefresh.isRefreshing()) {
            fragment.swipeRefresh.setRefreshing(true);
        }
    }
}
