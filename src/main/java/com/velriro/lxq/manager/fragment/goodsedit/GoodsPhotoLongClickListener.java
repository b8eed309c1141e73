/*
 * Starts drag-and-drop on the owner's otherShowGridView on any long press, and returns false so
 * the press is not marked as consumed.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import android.view.View;
import android.widget.AdapterView;

final class GoodsPhotoLongClickListener implements AdapterView.OnItemLongClickListener {
	final GoodsEditFragment owner;

	GoodsPhotoLongClickListener(GoodsEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		owner.otherShowGridView.startDragAndDrop();
		return false;
	}
}
