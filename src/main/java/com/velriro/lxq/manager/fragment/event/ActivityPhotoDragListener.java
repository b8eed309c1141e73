/*
 * Reorders the thematic fragment's photo list as grid items are dragged, keeping the add tile in
 * place.
 */
package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.exteranal.draggridview.CoolDragAndDropGridView;

/**
 * 拖拽排序监听器 —— 处理图片在网格中的拖拽移动，以及限制"添加"按钮不可拖拽
 */
final class ActivityPhotoDragListener implements CoolDragAndDropGridView.DragListener {

    final ThematicActivityFragment fragment;

    ActivityPhotoDragListener(ThematicActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            // Remove then insert moves one item: from 0 to 2 on [A, B, C, add] gives [B, C, A,
            // add], and the adapter is told to redraw.
            fragment.photoList.add(toPosition, fragment.photoList.remove(fromPosition));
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
