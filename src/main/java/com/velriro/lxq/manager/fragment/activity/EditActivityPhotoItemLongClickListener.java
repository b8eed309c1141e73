package com.velriro.lxq.manager.fragment.activity;

import android.view.View;
import android.widget.AdapterView;

final class EditActivityPhotoItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    final EventEditFragment fragment;

    EditActivityPhotoItemLongClickListener(EventEditFragment eventeditfragment) {
        fragment = eventeditfragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Starts drag mode on the photo grid. Returning false reports the long press as not
        // consumed.
        fragment.shopGrid.startDragAndDrop();
        return false;
    }
}
