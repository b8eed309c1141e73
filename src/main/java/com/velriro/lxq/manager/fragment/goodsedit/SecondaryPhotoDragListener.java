/*
 * Lets the second photo grid drag any item except its add button. After a drop, it moves the same
 * entry in the owner's otherPhotos and refreshes otherAdapter.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.exteranal.draggridview.CoolDragAndDropGridView;

/**
 * Reorders otherPhotos to match a drag in the second grid.
 */
final class SecondaryPhotoDragListener implements CoolDragAndDropGridView.DragListener {
    final GoodsEditFragment2 owner;

    SecondaryPhotoDragListener(GoodsEditFragment2 goodsEditFragment2) {
        this.owner = goodsEditFragment2;
    }

    @Override
    public final boolean canDrag(int position) {
        PhotoBean item = (PhotoBean)this.owner.otherAdapter.getItem(position);
        return !item.isAddBtn();
    }

    @Override
    public final void onMove(int startPosition, int endPosition) {
        if(startPosition != endPosition) {
            // Removing first and then inserting keeps the other entries in order, so moving 2 to 0
            // in [A,B,C] gives [C,A,B].
            this.owner.otherPhotos.add(endPosition, this.owner.otherPhotos.remove(startPosition));
            this.owner.otherAdapter.notifyDataSetChanged();
        }
    }
}
