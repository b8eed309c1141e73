/*
 * Handles a delete request for the photo at a given position in
 * ThematicActivityEditFragment.photos by passing that photo's name to deletePhoto.
 */
package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.IntListener;
import com.velriro.lxq.manager.utils.CommonUtils;

final class PhotoDeleteListener implements IntListener {
	final ThematicActivityEditFragment fragment;

	PhotoDeleteListener(final ThematicActivityEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSelected(final int position) {
		final PhotoBean bean = (PhotoBean) fragment.photos.get(position);
		// Nothing happens when the slot holds null or the photo name is empty.
		if (bean != null && !CommonUtils.mUtils.isEmptys(bean.getPhotoName())) {
			fragment.deletePhoto(bean.getPhotoName());
		}
	}
}
