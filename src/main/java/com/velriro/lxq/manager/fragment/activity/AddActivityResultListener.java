/*
 * Handles the server's answer after an activity is saved. It broadcasts a local refresh, makes
 * sure the fragment holds an ActivityBean carrying the returned event id, and then hands that bean
 * to the host activity. The bean is built from the form only when the fragment had none.
 */
package com.velriro.lxq.manager.fragment.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.BeanActionListener;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class AddActivityResultListener extends SimpleResultCallback{
	final ActivityEditFragment fragment;

	AddActivityResultListener(ActivityEditFragment activityeditfragment) {
		super();
		fragment = activityeditfragment;
	}

	@Override
	public final void onResult(ResultObj resultObj, int resultCode) {
		// The broadcast is sent before any check, so listeners refresh even when the result is
		// null.
		LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_tcevent"));
		if(resultObj != null){
			int id = resultObj.getEventId();
			if(id >= 0){
				// mainPhotos must be non-empty here, because the first photo's local name becomes
				// the poster.
				if(fragment.activityBean == null){
					fragment.activityBean = new ActivityBean();
					fragment.activityBean.setPoster(((PhotoBean) fragment.mainPhotos.get(0)).getLocalPhotoName());
					fragment.activityBean.setTitle(fragment.titleEdit.getText().toString());
					fragment.activityBean.setShopId(fragment.appContext.getShopId()+"");
				}
				fragment.activityBean.setId(id);
			}
			
			if(fragment.activity instanceof BeanActionListener){
				// Action 3 is used when the fragment is committing, otherwise 5. This point is
				// reached even when the id was negative, so the bean passed on can still be null.
				if(fragment.isCommit){
					((BeanActionListener) fragment.activity).onBeanAction(3, fragment.activityBean);
				}else{
					((BeanActionListener) fragment.activity).onBeanAction(5, fragment.activityBean);
				}
			}
		}
	}
}
