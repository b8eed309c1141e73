/*
 * Starts drag-and-drop on the owner's photo grid on a long press of any cell.
 */
package com.velriro.lxq.manager.fragment.coupon;

import android.view.View;
import android.widget.AdapterView;

final class PhotoItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final CouponAddAndEditFragment owner;
	PhotoItemLongClickListener(CouponAddAndEditFragment owner){
		this.owner=owner;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		owner.photoGridView.startDragAndDrop();
		// Returns false, so the long press is not reported as consumed.
		return false;
	}
}
