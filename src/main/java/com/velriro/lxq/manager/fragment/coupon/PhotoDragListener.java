/*
 * Lets the owner's photo grid reorder photoList by dragging, refreshing the adapter after each
 * move, and refuses drags on the add-button cell.
 */
package com.velriro.lxq.manager.fragment.coupon;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.exteranal.draggridview.CoolDragAndDropGridView;

final class PhotoDragListener implements CoolDragAndDropGridView.DragListener {
	final CouponAddAndEditFragment owner;
	PhotoDragListener(CouponAddAndEditFragment owner){
		this.owner=owner;
	}
	@Override
	public void onMove(int fromPos, int toPos) {
		if(fromPos==toPos) return;
		// Remove then insert shifts the items between, e.g. moving 0 to 2 turns [A,B,C] into
		// [B,C,A].
		owner.photoList.add(toPos, owner.photoList.remove(fromPos));
		owner.photoAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean canDrag(int position) {
		return !((PhotoBean)owner.photoAdapter.getItem(position)).isAddBtn();
	}
}
