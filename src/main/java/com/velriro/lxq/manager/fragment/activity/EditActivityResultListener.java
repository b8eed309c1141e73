/*
 * Completes an event save. It broadcasts a local refresh, stores the returned event id on
 * submitBean (building that bean from the form if it is absent), and passes the bean to the host
 * activity with action 4.
 */
package com.velriro.lxq.manager.fragment.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.BeanActionListener;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class EditActivityResultListener extends SimpleResultCallback{
	final EventEditFragment fragment;

	EditActivityResultListener(EventEditFragment eventeditfragment) {
		super();
		fragment = eventeditfragment;
	}

	@Override
	public final void onResult(ResultObj resultObj, int resultCode) {
		// The broadcast is sent even when the result is null.
		LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_tcevent"));
		if(resultObj != null){
			int id = resultObj.getEventId();
			if(id >= 0){
				if(fragment.submitBean == null){
					fragment.submitBean = new ActivityBean();
					// photos must be non-empty here, because the first entry's local name becomes
					// the poster.
					fragment.submitBean.setPoster(((PhotoBean) fragment.photos.get(0)).getLocalPhotoName());
					fragment.submitBean.setTitle(fragment.title.getText().toString());
					fragment.submitBean.setShopId(fragment.appContext.getShopId()+"");
				}
				fragment.submitBean.setId(id);
			}
			
			// This point is reached whether or not the id was valid, so submitBean can still be
			// null when it is handed on.
			if(fragment.activity instanceof BeanActionListener){
				((BeanActionListener) fragment.activity).onBeanAction(4, fragment.submitBean);
			}
		}
	}
}
