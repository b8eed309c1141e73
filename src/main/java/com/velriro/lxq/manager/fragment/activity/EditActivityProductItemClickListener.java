/*
 * Opens the photo picker with type 2 when the add button in the last cell of the second grid is
 * tapped.
 */
package com.velriro.lxq.manager.fragment.activity;

import android.view.View;
import android.widget.AdapterView;

final class EditActivityProductItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final EventEditFragment fragment;

    EditActivityProductItemClickListener(EventEditFragment eventeditfragment) {
        fragment = eventeditfragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        int i1;
        if (i == fragment.otherAdapter.getCount() - 1 && fragment.otherAdapter.getItem(i).isAddBtn()) {
            int j = 8;
            // Allows 8 photos in total. For example, 1 photo plus the button give a count of 2, so
            // 8 - 2 + 1 = 7 may be picked.
            i1 = j - fragment.otherAdapter.getCount() + 1;
            fragment.openPhotoPicker(i1, 2);
        }
    }
}
