/*
 * Shows either itself or a separate empty view, chosen by whether the adapter has any items. The
 * choice is made again when the adapter or the empty view is set. setAdapter moves its single
 * observer from the old adapter to the new one, so only the current adapter is watched.
 */
package com.velriro.lxq.manager.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that shows its empty view instead of itself while its adapter has no items.
 */
public class RecycleEmptyErrorView extends RecyclerView {

    private View emptyView;
    private final EmptyViewObserver observer = new EmptyViewObserver(this);

    public RecycleEmptyErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter must be read before super.setAdapter, because after that call getAdapter
        // returns the new one.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    void updateEmptyView() {
        // With no empty view set, neither view's visibility is touched.
        if (emptyView == null) {
            return;
        }
        // A null adapter counts as empty, so the list hides and the empty view shows.
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
