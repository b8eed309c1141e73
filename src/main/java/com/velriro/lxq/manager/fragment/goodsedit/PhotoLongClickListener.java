/*
 * Starts drag-and-drop on the owner's showGridView on any long press of a cell, and returns false
 * so the press is not marked as consumed.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import android.view.View;
import android.widget.AdapterView;

final class PhotoLongClickListener implements AdapterView.OnItemLongClickListener {
	final GoodsEditFragment owner;

	PhotoLongClickListener(GoodsEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		owner.showGridView.startDragAndDrop();
		return false;
	}
}
