/*
 * Starts drag-and-drop on the main photo grid whenever any item is long-pressed.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import android.view.View;
import android.widget.AdapterView;

final class PhotoItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final GoodsEditFragment2 owner;

    PhotoItemLongClickListener(GoodsEditFragment2 goodsEditFragment2) {
        this.owner = goodsEditFragment2;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.owner.mainGridView.startDragAndDrop();
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
