/*
 * Forwards a category row's current position to a PageListener when its delete icon is clicked.
 */
package com.velriro.lxq.manager.adapter;

import android.view.View;

import com.velriro.lxq.manager.callback.PageListener;

final class CategoryDeleteListener implements View.OnClickListener {
    final CategoryAdapter.CategoryViewHolder holder;
    final PageListener listener;

    CategoryDeleteListener(CategoryAdapter.CategoryViewHolder holder, PageListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    /**
     * The position is read at click time, so it follows earlier removals. It is
     * RecyclerView.NO_POSITION when the holder is no longer bound.
     */
    @Override
    public final void onClick(View v) {
        // pass the clicked holder's position to the listener
        this.listener.onPageChanged(this.holder.getAdapterPosition());

    }
}
