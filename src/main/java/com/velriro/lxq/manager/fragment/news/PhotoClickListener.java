package com.velriro.lxq.manager.fragment.news;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.IntListener;
import com.velriro.lxq.manager.utils.CommonUtils;

/**
 * Delete-icon handler for the photo grid; the selected index is looked up in the host fragment's
 * photo list.
 */
final class PhotoClickListener implements IntListener {
	final NewsEditFragment host;

	PhotoClickListener(NewsEditFragment host) {
		this.host = host;
	}

	/**
	 * Deletes the uploaded photo on the server only when the entry is non-null and its photo name
	 * is not empty.
	 */
	@Override public final void onSelected(int selected) {
		PhotoBean bean = host.photos.get(selected);
		if (null != bean && !CommonUtils.mUtils.isEmptys(bean.getPhotoName())) {
	        host.deleteRemotePhoto(bean.getPhotoName());
		}
	}
}
