package com.velriro.lxq.manager.fragment.coupon;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.IntListener;
import com.velriro.lxq.manager.utils.CommonUtils;

final class PhotoClickCallback implements IntListener {
	final CouponAddAndEditFragment owner;
	PhotoClickCallback(CouponAddAndEditFragment owner){
		this.owner=owner;
	}
	@Override
	public void onSelected(int position) {
		// position indexes photoList directly. The uploaded file of a deleted photo is removed
		// from the server.
		PhotoBean photoBean=owner.photoList.get(position);
		if(photoBean!=null && !CommonUtils.mUtils.isEmptys(photoBean.getPhotoName())){
			owner.deleteRemotePic(photoBean.getPhotoName());
		}
	}
}
