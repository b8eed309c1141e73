/*
 * Handles a delete request for the photo at a given position in CreateActivityFragment.photoList
 * by passing that photo's name to deletePic.
 */
package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.IntListener;
import com.velriro.lxq.manager.utils.CommonUtils;

final class PhotoDeleteListener3 implements IntListener {
	final CreateActivityFragment fragment;

	PhotoDeleteListener3(final CreateActivityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSelected(final int position) {
		final PhotoBean bean = (PhotoBean) fragment.photoList.get(position);
		// Nothing happens when the slot holds null or the photo name is empty.
		if (bean != null && !CommonUtils.mUtils.isEmptys(bean.getPhotoName())) {
			fragment.deletePic(bean.getPhotoName());
		}
	}
}
