/*
 * Reorders EventEditFragment.photos when the user drags in its photo grid, then refreshes
 * shopAdapter. The add button cannot be picked up.
 */
package com.velriro.lxq.manager.fragment.activity;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.exteranal.draggridview.CoolDragAndDropGridView.DragListener;

import java.util.List;

/**
 * 货柜图片拖拽
 *
 * @see EventEditFragment#shopGrid
 */
final class EditActivityPhotoDragListener implements DragListener {
    final EventEditFragment fragment;

    EditActivityPhotoDragListener(EventEditFragment eventeditfragment) {
        fragment = eventeditfragment;
    }

    @Override
    public final void onMove(int i, int j) {
        if (i != j) {
            List list = fragment.photos;
            // Remove, then insert at j: for example, [A,B,C] with i=2 and j=0 gives [A,B] and then
            // [C,A,B].
            list.add(j, list.remove(i));
            fragment.shopAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean canDrag(int i) {
        PhotoBean photoBean = (PhotoBean) fragment.shopAdapter.getItem(i);
        return !photoBean.isAddBtn();
    }
}
