/*
 * Opens the photo picker when the trailing add cell of the photo grid is tapped, asking only for
 * as many photos as there are free slots; taps on photo cells are ignored.
 */
package com.velriro.lxq.manager.fragment.coupon;

import android.view.View;
import android.widget.AdapterView;

final class PhotoAddClickListener implements AdapterView.OnItemClickListener {
    final /* synthetic */ CouponEditFragment owner;

    PhotoAddClickListener(CouponEditFragment couponEditFragment) {
        this.owner = couponEditFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // the last cell is the "add" button; at most 8 photos
        if (position == this.owner.photoAdapter.getCount() - 1 && this.owner.photoAdapter.getItem(position).isAddBtn()) {
            // With three photos plus the add cell the count is 4, so 8 - 4 + 1 = 5 more may be
            // picked.
            CouponEditFragment.pickDetailPhotos(this.owner, 8 - this.owner.photoAdapter.getCount() + 1);
        }
    }
}
