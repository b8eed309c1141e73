/*
 * Shows the floating bottom bar again each time the list comes to rest. LimitAllFragment builds
 * one ScrollFloatingButtonController, installs it as the list's touch listener and also passes it
 * here, so both listeners act on the same bar.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.widget.AbsListView;

import com.velriro.lxq.manager.scroll.ScrollFloatingButtonController;

final class BottomBarScrollListener implements AbsListView.OnScrollListener {
    final LimitAllFragment fragment;
    final ScrollFloatingButtonController touchListener;

    BottomBarScrollListener(LimitAllFragment fragment, ScrollFloatingButtonController touchListener) {
        this.fragment = fragment;
        this.touchListener = touchListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the idle state calls show(). Fling and touch-scroll states leave the bar unchanged
        // here.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            touchListener.show();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
