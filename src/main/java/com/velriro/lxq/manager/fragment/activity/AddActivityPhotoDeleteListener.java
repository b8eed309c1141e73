package com.velriro.lxq.manager.fragment.activity;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.IntListener;
import com.velriro.lxq.manager.utils.CommonUtils;

final class AddActivityPhotoDeleteListener implements IntListener {
	final ActivityEditFragment fragment;

	AddActivityPhotoDeleteListener(ActivityEditFragment actEditFragment) {
		fragment = actEditFragment;
	}

	@Override
	public final void onSelected(int k) {
		// k must be a valid index into mainPhotos. Only an entry with a photo name has an uploaded
		// file to delete on the server.
		PhotoBean photoBean = (PhotoBean) fragment.mainPhotos.get(k);
		if (null != photoBean && !CommonUtils.mUtils.isEmptys(photoBean.getPhotoName())) {
			fragment.deleteUploadedPic(photoBean.getPhotoName());
		}
	}
}
