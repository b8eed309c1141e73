/*
 * Keeps the empty view of a RecycleEmptyErrorView in step with its adapter. A full change, an
 * insert or a removal each call updateEmptyView; range changes and moves keep the base class
 * no-op.
 */
package com.velriro.lxq.manager.widget;

import android.support.v7.widget.RecyclerView;

final class EmptyViewObserver extends RecyclerView.AdapterDataObserver
{

    final RecycleEmptyErrorView view;

    EmptyViewObserver(RecycleEmptyErrorView recycleemptyerrorview)
    {
        view = recycleemptyerrorview;
    }

    @Override
    public final void onChanged()
    {
        view.updateEmptyView();
    }

    @Override
    public final void onItemRangeRemoved(int i, int j)
    {
        view.updateEmptyView();
    }

    @Override
    public final void onItemRangeInserted(int i, int j)
    {
        view.updateEmptyView();
    }
}
