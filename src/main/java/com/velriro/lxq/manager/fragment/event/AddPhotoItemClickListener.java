package com.velriro.lxq.manager.fragment.event;

import android.view.View;
import android.widget.AdapterView;

final class AddPhotoItemClickListener implements AdapterView.OnItemClickListener {
    final AddActivityFragment2 owner;

    AddPhotoItemClickListener(AddActivityFragment2 addActivityFragment2) {
        this.owner = addActivityFragment2;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The last grid item is the add button; request as many photos as slots remain.
        if (position == this.owner.picAdapter.getCount() - 1 && this.owner.picAdapter.getItem(position).isAddBtn()) {
            // The add tile counts as one item. For example, 3 items (2 photos and the add tile)
            // gives 8 - 3 + 1 = 6 photos requested.
            this.owner.pickPhotos(8 - this.owner.picAdapter.getCount() + 1, 2);
        }
    }
}
