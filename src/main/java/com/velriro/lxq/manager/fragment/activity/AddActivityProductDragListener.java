/*
 * Reorders the second photo grid, which is backed by otherPhotos and shown through otherAdapter,
 * by dragging. The add button cannot be dragged.
 */
package com.velriro.lxq.manager.fragment.activity;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.exteranal.draggridview.CoolDragAndDropGridView.DragListener;

final class AddActivityProductDragListener implements DragListener{
	final ActivityEditFragment fragment;

	AddActivityProductDragListener(ActivityEditFragment actEditFragment) {
		fragment = actEditFragment;
	}

	@Override
	public final void onMove(int k, int l) {
		if (k != l) {
			// Remove-then-insert puts the moved item exactly at index l. Nothing changes when k
			// equals l.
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
