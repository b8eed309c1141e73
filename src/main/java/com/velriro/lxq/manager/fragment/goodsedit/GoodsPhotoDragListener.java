/*
 * Reorders the owner's otherPhotos list during drag-and-drop and keeps the add-button cell from
 * being dragged.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.exteranal.draggridview.CoolDragAndDropGridView;

final class GoodsPhotoDragListener implements CoolDragAndDropGridView.DragListener {
	final GoodsEditFragment owner;

	GoodsPhotoDragListener(GoodsEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onMove(int from, int to) {
		if (from != to) {
			// Remove then insert shifts the items in between, e.g. from 0 to 2 on [A,B,C] gives
			// [B,C,A].
			owner.otherPhotos.add(to, owner.otherPhotos.remove(from));
			owner.otherAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final boolean canDrag(int position) {
		return !((PhotoBean) owner.otherAdapter.getItem(position)).isAddBtn();
	}
}
