/*
 * Posted 100 ms after RefreshFragment.autoRefresh; resets pageIndex to 0 so paging restarts, then
 * starts the layout's automatic refresh.
 */
package com.velriro.lxq.manager.base;

final class AutoRefreshRunnable
        implements Runnable {

    final RefreshFragment fragment;

    AutoRefreshRunnable(RefreshFragment refreshfragment) {
        fragment = refreshfragment;
    }

    @Override
    public final void run() {
        fragment.pageIndex = 0;
        fragment.refreshLayout.autoRefresh();
    }
}
