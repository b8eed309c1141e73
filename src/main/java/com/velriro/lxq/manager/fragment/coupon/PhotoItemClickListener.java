/*
 * Starts photo picking when the tapped cell is the last one and is the add button.
 */
package com.velriro.lxq.manager.fragment.coupon;

import android.view.View;
import android.widget.AdapterView;

final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	final CouponAddAndEditFragment owner;
	PhotoItemClickListener(CouponAddAndEditFragment owner){
		this.owner=owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if(position==owner.photoAdapter.getCount()-1&&owner.photoAdapter.getItem(position).isAddBtn()){
			// The count includes the add cell, so with 3 photos it is 4 and the limit is 8-4+1=5,
			// keeping the total at 8.
			int mLimit=8-owner.photoAdapter.getCount()+1;
			owner.pickPhoto(mLimit, 2);
		}
	}
}
