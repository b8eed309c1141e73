/*
 * Taps on the photo grid are logged; a tap on the add button in the last cell opens the picker for
 * the photo slots still free.
 */
package com.velriro.lxq.manager.fragment.activity;

import android.view.View;
import android.widget.AdapterView;

final class EditActivityPhotoItemClickListener implements AdapterView.OnItemClickListener {
    final EventEditFragment fragment;

    EditActivityPhotoItemClickListener(EventEditFragment eventeditfragment) {
        fragment = eventeditfragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        fragment.toastUtil.log((new StringBuilder()).append("---position-").append(i).toString());
        int nSelNum;
        if (i == fragment.shopAdapter.getCount() - 1 && fragment.shopAdapter.getItem(i).isAddBtn()) {
            int maxSelNum = 4;
            // At most 4 photos. For example, 3 photos plus the button give a count of 4, so 4 - 4
            // + 1 = 1 slot is left; type 1 selects this grid.
            nSelNum = maxSelNum - fragment.shopAdapter.getCount() + 1;
            fragment.openPhotoPicker(nSelNum, 1);
        }
    }
}
