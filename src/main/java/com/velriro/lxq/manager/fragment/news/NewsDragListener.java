/*
 * Keeps the fragment's photos list in step with drags in the photo grid, and keeps the add-button
 * cell from being dragged.
 */
package com.velriro.lxq.manager.fragment.news;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.exteranal.draggridview.CoolDragAndDropGridView;

final class NewsDragListener implements CoolDragAndDropGridView.DragListener {
    final NewsEditFragment fragment;

    NewsDragListener(NewsEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMove(int i, int i2) {
        if (i != i2) {
            // remove runs first, so i2 is an index into the shortened list: moving 0 to 2 in
            // [A,B,C] gives [B,C,A].
            fragment.photos.add(i2, fragment.photos.remove(i));
            fragment.photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean canDrag(int i) {
        PhotoBean item = (PhotoBean) fragment.photoAdapter.getItem(i);
        return !item.isAddBtn();
    }
}
