/*
 * Reorders the red-envelope fragment's photo list as grid items are dragged, keeping the add tile
 * in place.
 */
package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.exteranal.draggridview.CoolDragAndDropGridView;

/**
 * 可拖拽图片网格监听器 —— 处理拖拽排序，并判断哪些项可以拖拽
 */
final class PhotoDragListener implements CoolDragAndDropGridView.DragListener {

    final RedEnvelopeEditFragment fragment;

    PhotoDragListener(RedEnvelopeEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            // Remove then insert moves one item: from 2 to 0 on [A, B, C, add] gives [C, A, B,
            // add], then the adapter redraws.
            fragment.photos.add(toPosition, fragment.photos.remove(fromPosition));
            fragment.photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean canDrag(int position) {
        PhotoBean photoBean = (PhotoBean) fragment.photoAdapter.getItem(position);
        // The add tile refuses drags, so it never leaves its slot.
        return !photoBean.isAddBtn();
    }
}
