/*
 * Opens the detail photo picker with the number of free slots when the trailing add item of the
 * photo grid is tapped.
 */
package com.velriro.lxq.manager.fragment.event;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the photo picker when the last ("add photo") item is tapped.
 */
final class AddPhotoItemClickListener2 implements AdapterView.OnItemClickListener {
    final ActivityAddFragment owner;

    AddPhotoItemClickListener2(ActivityAddFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == owner.photoAdapter.getCount() - 1 && owner.photoAdapter.getItem(position).isAddBtn()) {
            // Eight slots in total, and getCount includes the add item. A count of 4 (three photos
            // plus the add item) gives 8 - 4 + 1 = 5 more picks.
            int currentNum = 8 - owner.photoAdapter.getCount() + 1;
            ActivityAddFragment.pickDetailPhotos(owner, currentNum);
        }
    }
}
