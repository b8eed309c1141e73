/*
 * Lets the user reorder photos in the fragment's main photo grid by dragging, while the add-photo
 * button stays in place. Each move edits mainPhotos directly and then refreshes goodsAdapter.
 */
package com.velriro.lxq.manager.fragment.activity;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.exteranal.draggridview.CoolDragAndDropGridView.DragListener;

/**
 * 货柜图片拖拽
 * @see ActivityEditFragment#mainGridView
 */
final class AddActivityPhotoDragListener implements DragListener {
	final ActivityEditFragment fragment;

	AddActivityPhotoDragListener(ActivityEditFragment actEditFragment) {
		fragment = actEditFragment;
	}

	@Override
	public final void onMove(int from, int to) {
		if (from != to) {
			// Removing first and then inserting at the target index leaves the item exactly at
			// that index; e.g. [A,B,C] moving 0 to 2 gives [B,C] and then [B,C,A].
			fragment.mainPhotos.add(to, fragment.mainPhotos.remove(from));
			fragment.goodsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final boolean canDrag(int position) {
		if (((PhotoBean) fragment.goodsAdapter.getItem(position)).isAddBtn()) {
			return false;
		}
		return true;
	}
}
