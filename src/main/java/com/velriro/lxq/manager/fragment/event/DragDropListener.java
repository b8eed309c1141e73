package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.exteranal.draggridview.CoolDragAndDropGridView;

/**
 * Reorders the photo list when a photo is dragged within the grid.
 * Disallows dragging the "add photo" placeholder (last item).
 */
final class DragDropListener implements CoolDragAndDropGridView.DragListener {
    final ActivityAddFragment owner;

    DragDropListener(ActivityAddFragment owner) {
        this.owner = owner;
    }

    /**
     * The item is removed before it is inserted, so toPosition is its final index: moving 0 to 2
     * in [A,B,C] gives [B,C,A]. Equal positions skip the refresh.
     */
    @Override
    public final void onMove(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            PhotoBean photoBean = owner.photoList.remove(fromPosition);
            owner.photoList.add(toPosition, photoBean);
            owner.photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns false only for the add-button item.
     */
    @Override
    public final boolean canDrag(int position) {
        PhotoBean photoBean = (PhotoBean) owner.photoAdapter.getItem(position);
        return !photoBean.isAddBtn();
    }
}
