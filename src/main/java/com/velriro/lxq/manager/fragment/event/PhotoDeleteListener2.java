/*
 * Handles a delete request for the photo at a given position in AddActivityFragment.photoList by
 * passing that photo's name to deleteUploadedPic.
 */
package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.IntListener;
import com.velriro.lxq.manager.utils.CommonUtils;

final class PhotoDeleteListener2 implements IntListener {
	final AddActivityFragment fragment;

	PhotoDeleteListener2(final AddActivityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSelected(final int position) {
		final PhotoBean bean = (PhotoBean) fragment.photoList.get(position);
		// Nothing happens when the slot holds null or the photo name is empty.
		if (bean != null && !CommonUtils.mUtils.isEmptys(bean.getPhotoName())) {
			fragment.deleteUploadedPic(bean.getPhotoName());
		}
	}
}
