/*
 * Drag reordering for the fragment's otherPhotos list, which is shown through otherAdapter. The
 * add button cannot be dragged.
 */
package com.velriro.lxq.manager.fragment.activity;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.exteranal.draggridview.CoolDragAndDropGridView.DragListener;

final class EditActivityProductDragListener implements DragListener{
	final EventEditFragment fragment;

	EditActivityProductDragListener(EventEditFragment eventeditfragment) {
		fragment = eventeditfragment;
	}

	@Override
	public final void onMove(int k, int l) {
		if (k != l) {
			// The same remove-then-insert move as the photo grid, so the item ends at index l.
			// Nothing changes when k equals l.
			fragment.otherPhotos.add(l, fragment.otherPhotos.remove(k));
			fragment.otherAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final boolean canDrag(int p) {
		PhotoBean photoBean = (PhotoBean) fragment.otherAdapter.getItem(p);
		if (photoBean.isAddBtn())
			return false;
		return true;
	}
}
