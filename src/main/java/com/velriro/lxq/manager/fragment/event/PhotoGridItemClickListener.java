/*
 * Opens the photo picker when the tapped cell is the last one in the grid and is the add button;
 * taps on any other cell do nothing.
 */
package com.velriro.lxq.manager.fragment.event;

import android.view.View;
import android.widget.AdapterView;

final class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {
    final EventInputFragment fragment;

    PhotoGridItemClickListener(EventInputFragment paramEventInputFragment) {
        this.fragment = paramEventInputFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        if (paramInt == -1 + this.fragment.adapter.getCount() && this.fragment.adapter.getItem(paramInt).isAddBtn()) {
            // The first argument is 9 minus the cell count, so 4 cells give pickPhoto(5, 2).
            this.fragment.pickPhoto(8 - this.fragment.adapter.getCount() + 1, 2);
        }
    }
}
