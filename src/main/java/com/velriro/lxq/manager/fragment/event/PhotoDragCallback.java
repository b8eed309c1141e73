/*
 * Drag-and-drop callbacks for EventInputFragment's photo grid. A move reorders the fragment's
 * photos list and refreshes its adapter, and the add-button cell cannot be dragged.
 */
package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.exteranal.draggridview.CoolDragAndDropGridView;

final class PhotoDragCallback implements CoolDragAndDropGridView.DragListener {
    final EventInputFragment fragment;

    PhotoDragCallback(EventInputFragment paramEventInputFragment) {
        this.fragment = paramEventInputFragment;
    }

    @Override
    public final void onMove(int paramInt1, int paramInt2) {
        if (paramInt1 != paramInt2) {
            // The photo is removed and then inserted at the target: moving 0 to 2 in [A,B,C,D]
            // gives [B,C,A,D].
            this.fragment.photos.add(paramInt2, this.fragment.photos.remove(paramInt1));
            this.fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean canDrag(int paramInt) {
        return !((PhotoBean) this.fragment.adapter.getItem(paramInt)).isAddBtn();
    }
}
