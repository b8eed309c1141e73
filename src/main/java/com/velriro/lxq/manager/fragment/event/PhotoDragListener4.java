/*
 * Keeps AddActivityFragment2's photoList in the order the user drags the grid into, and stops the
 * add-button item from being dragged.
 */
package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.exteranal.draggridview.CoolDragAndDropGridView;

final class PhotoDragListener4 implements CoolDragAndDropGridView.DragListener {
    final AddActivityFragment2 owner;

    PhotoDragListener4(AddActivityFragment2 addActivityFragment2) {
        this.owner = addActivityFragment2;
    }

    @Override
    public final void onMove(int startPosition, int endPosition) {
        if (startPosition != endPosition) {
            // Removing and then inserting shifts the items in between: moving 0 to 2 in [A,B,C]
            // gives [B,C,A].
            owner.photoList.add(endPosition, owner.photoList.remove(startPosition));
            owner.picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean canDrag(int draggingPosition) {
        return !((PhotoBean) owner.picAdapter.getItem(draggingPosition)).isAddBtn();
    }
}
