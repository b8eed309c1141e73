/*
 * Lets the fragment's swipe refresh work only while the first visible list item is position 0, the
 * header, so a downward drag further into the list scrolls it instead of refreshing.
 */
package com.velriro.lxq.manager.fragment.starpage;

import android.widget.AbsListView;

final class ScrollRefreshListener implements AbsListView.OnScrollListener {
    final BgChangeFragment fragment;

    ScrollRefreshListener(BgChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 0) {
            fragment.swipeLayout.setEnabled(true);
        } else {
            fragment.swipeLayout.setEnabled(false);
        }
    }
}
