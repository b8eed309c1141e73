/*
 * Reorders the owner's showPhotos list as cells are dragged, refreshing showAdapter after each
 * real move, and keeps the add-button cell from being dragged.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.exteranal.draggridview.CoolDragAndDropGridView;

/**
 * 功能描述: 照片的拖动事件<br>
 */
final class PhotoDragListener2 implements CoolDragAndDropGridView.DragListener {
	final GoodsEditFragment owner;

	PhotoDragListener2(GoodsEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onMove(int from, int to) {
		if (from != to) {
			// A move from 2 to 0 on [A,B,C] yields [C,A,B].
			owner.showPhotos.add(to, owner.showPhotos.remove(from));
			owner.showAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final boolean canDrag(int position) {
		return !((PhotoBean) owner.showAdapter.getItem(position)).isAddBtn();
	}
}
