/*
 * Starts drag-and-drop on the red-envelope fragment's photo grid when any item is long-pressed.
 */
package com.velriro.lxq.manager.fragment.event;

import android.view.View;
import android.widget.AdapterView;

/**
 * 图片长按监听器 —— 长按启动拖拽排序
 */
final class PhotoLongClickListener implements AdapterView.OnItemLongClickListener {

    final RedEnvelopeEditFragment fragment;

    PhotoLongClickListener(RedEnvelopeEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.dragGridView.startDragAndDrop();
        // Returning false reports the long press as not consumed.
        return false;
    }
}
