/*
 * Loads an existing event: the returned event object is stored on the fragment and used to fill
 * the edit form. A null result leaves the form unchanged.
 */
package com.velriro.lxq.manager.fragment.activity;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class EditActivityEventListener extends SimpleResultCallback {
	final EventEditFragment fragment;

	EditActivityEventListener(EventEditFragment eventeditfragment) {
		super();
		fragment = eventeditfragment;
	}

	@Override
	public final void onResult(ResultObj resultObj, int resultCode) {
		if(resultObj != null){
			fragment.eventBean = resultObj.getEventObj();
			fragment.fillEventDetail(fragment.eventBean);
		}
	}
}
