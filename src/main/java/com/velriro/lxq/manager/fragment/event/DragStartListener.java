/*
 * Starts a drag on the fragment's photo grid whenever one of its items is long-pressed.
 */
package com.velriro.lxq.manager.fragment.event;

import android.view.View;
import android.widget.AdapterView;

/**
 * Starts dragging when an item is long-pressed.
 */
final class DragStartListener implements AdapterView.OnItemLongClickListener {
    final ActivityAddFragment owner;

    DragStartListener(ActivityAddFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        owner.photoGridView.startDragAndDrop();
        // Returning false reports the long press as not consumed.
        return false;
    }
}
