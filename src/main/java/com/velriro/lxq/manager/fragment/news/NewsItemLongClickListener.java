/*
 * Starts drag-and-drop in the edit fragment's photo grid on a long press at any cell. Returning
 * false marks the long click as not consumed.
 */
package com.velriro.lxq.manager.fragment.news;

import android.view.View;
import android.widget.AdapterView;

final class NewsItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final NewsEditFragment fragment;

    NewsItemLongClickListener(NewsEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.dragGridView.startDragAndDrop();
        return false;
    }
}
