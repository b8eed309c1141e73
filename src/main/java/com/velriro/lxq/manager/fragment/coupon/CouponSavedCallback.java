/*
 * After a coupon save request returns, broadcasts a local refresh for coupon lists, then stores
 * the returned ticket id on the owner's coupon, building a minimal CouponBean from the form's
 * photo, title and shop id when the owner has none. The hosting activity, if it is a
 * BeanActionListener, then receives the coupon as a publish (3) or an edit (5).
 */
package com.velriro.lxq.manager.fragment.coupon;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.CouponBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.BeanActionListener;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class CouponSavedCallback extends SimpleResultCallback {
	final CouponAddAndEditFragment owner;
	CouponSavedCallback(CouponAddAndEditFragment owner){
		this.owner=owner;
	}
	@Override
	public void onResult(ResultObj resultObj, int cancel) {
		// The broadcast is sent even when resultObj is null.
		LocalBroadcastManager.getInstance(owner.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_coupon"));
		if(resultObj!=null){
			int couponid=resultObj.getTicketId();
			// A negative id leaves the coupon untouched, but the activity is still notified.
			if(couponid>=0){
				if(owner.coupon==null){
					owner.coupon=new CouponBean();
					owner.coupon.setPicture(owner.mainPhoto.getLocalPhotoName());
					owner.coupon.setSubject(owner.titleEdit.getText().toString());
					owner.coupon.setShopid(owner.appContext.getShopId());
				}
				owner.coupon.setCouponid(couponid);
			}
			if(owner.activity instanceof BeanActionListener){
				if(owner.isPublish){
					((BeanActionListener)owner.activity).onBeanAction(3, owner.coupon);//优惠券发布
				}else{
					((BeanActionListener)owner.activity).onBeanAction(5, owner.coupon);//优惠券编辑
				}
			}
		}
	}
}
