package com.velriro.lxq.manager.exteranal.customrecyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * Re-checks empty-view visibility on each notification it overrides; inserts and removals run the
 * superclass method first, then the check.
 */
final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    final RecyclerViewEmptySupport recyclerView;

    EmptyViewObserver(
            final RecyclerViewEmptySupport recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onChanged() {
        this.recyclerView.showEmptyView();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        this.recyclerView.showEmptyView();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        this.recyclerView.showEmptyView();
    }
}
