/*
 * Stops the finance page's spinner if it is showing. FinanceMessageHandler posts it 100 ms after
 * each reply.
 */
package com.velriro.lxq.manager.fragment.finance;

final class HideRefreshRunnable implements Runnable {
    private final FinanceFragment fragment;

    HideRefreshRunnable(final FinanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.swipeRefresh != null && fragment.swipeRefresh.isRefreshing()) {
            fragment.swipeRefresh.setRefreshing(false);
        }
    }
}
