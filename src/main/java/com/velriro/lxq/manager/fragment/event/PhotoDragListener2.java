/*
 * Connects the drag grid to ThematicActivityEditFragment.photos. Each accepted move reorders the
 * list and refreshes photoAdapter, and the add-button item can never be dragged.
 */
package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.exteranal.draggridview.CoolDragAndDropGridView;

final class PhotoDragListener2 implements CoolDragAndDropGridView.DragListener {
	final ThematicActivityEditFragment fragment;

	PhotoDragListener2(final ThematicActivityEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onMove(int start, int end) {
		if (start != end) {
			// Removes first, then inserts: moving 0 to 2 in [A, B, C, D] gives [B, C, A, D].
			fragment.photos.add(end, fragment.photos.remove(start));
			fragment.photoAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final boolean canDrag(int position) {
		PhotoBean bean = (PhotoBean) fragment.photoAdapter.getItem(position);
		return !bean.isAddBtn();
	}
}
