/*
 * Starts drag-and-drop on the fragment's grid when any cell is long-pressed.
 */
package com.velriro.lxq.manager.fragment.coupon;

import android.view.View;
import android.widget.AdapterView;

final class PhotoDragStartListener implements AdapterView.OnItemLongClickListener {
    final /* synthetic */ CouponEditFragment owner;

    PhotoDragStartListener(CouponEditFragment couponEditFragment) {
        this.owner = couponEditFragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.owner.dragGridView.startDragAndDrop();
        // Returning false leaves the long click unconsumed, so other handlers still receive it.
        return false;
    }
}
