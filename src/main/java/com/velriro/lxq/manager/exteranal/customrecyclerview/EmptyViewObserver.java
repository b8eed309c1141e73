package com.velriro.lxq.manager.exteranal.customrecyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * Re-checks empty-view visibility on each notification it overrides; b and c run the superclass
 * method first, then the check.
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
    public final void b(int positionStart, int itemCount) {
        super.b(positionStart, itemCount);
        this.recyclerView.showEmptyView();
    }

    @Override
    public final void c(int positionStart, int itemCount) {
        super.c(positionStart, itemCount);
        this.recyclerView.showEmptyView();
    }
}
