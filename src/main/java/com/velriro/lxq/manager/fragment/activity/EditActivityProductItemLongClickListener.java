package com.velriro.lxq.manager.fragment.activity;

import android.view.View;
import android.widget.AdapterView;

final class EditActivityProductItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    final EventEditFragment fragment;

    EditActivityProductItemLongClickListener(EventEditFragment eventeditfragment) {
        fragment = eventeditfragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Starts drag mode on the detail grid. Returning false leaves the long press unconsumed.
        fragment.otherGrid.startDragAndDrop();
        return false;
    }
}
