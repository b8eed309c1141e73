package com.velriro.lxq.manager.fragment.main;

/**
 * Posted by HomeFragment.scheduleRefresh: starts the spinner and reloads the dashboard.
 */
final class RefreshTask implements Runnable {

    final HomeFragment fragment;

    RefreshTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.startRefreshDelayed();
    }
}
