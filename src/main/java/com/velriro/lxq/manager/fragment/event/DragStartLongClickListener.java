/*
 * Starts drag-and-drop on picGridView for any long press on a grid item, whatever its position.
 */
package com.velriro.lxq.manager.fragment.event;

import android.view.View;
import android.widget.AdapterView;

final class DragStartLongClickListener implements AdapterView.OnItemLongClickListener {
    final AddActivityFragment2 owner;

    DragStartLongClickListener(AddActivityFragment2 addActivityFragment2) {
        this.owner = addActivityFragment2;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.owner.picGridView.startDragAndDrop();
        // Returning false reports the long click as not consumed.
        return false;
    }
}
