/*
 * When an entry of otherPhotos is removed, asks the fragment to delete that photo's uploaded file
 * on the server, using the photo name.
 */
package com.velriro.lxq.manager.fragment.activity;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.IntListener;
import com.velriro.lxq.manager.utils.CommonUtils;

final class AddActivityProductDeleteListener implements IntListener {
	final ActivityEditFragment fragment;

	AddActivityProductDeleteListener(ActivityEditFragment actEditFragment) {
		fragment = actEditFragment;
	}

	@Override
	public final void onSelected(int k) {
		// k must be a valid index into otherPhotos. Entries without a photo name have nothing
		// uploaded, so nothing is deleted for them.
		PhotoBean photoBean = (PhotoBean) fragment.otherPhotos.get(k);
		if (null != photoBean && !CommonUtils.mUtils.isEmptys(photoBean.getPhotoName())) {
			fragment.deleteUploadedPic(photoBean.getPhotoName());
		}
	}
}
