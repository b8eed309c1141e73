/*
 * Handles the photo at the given position of showPhotos: a local photo is passed by name to
 * deletePicture, while a remote one with a positive id is queued in deleteFileIds.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.IntListener;
import com.velriro.lxq.manager.utils.CommonUtils;

import java.util.ArrayList;

final class GridPhotoSelectListener implements IntListener {
	final GoodsEditFragment owner;

	GridPhotoSelectListener(GoodsEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onSelected(int position) {
		final PhotoBean bean = owner.showPhotos.get(position);
		if (bean != null && !CommonUtils.mUtils.isEmptys(bean.getPhotoName())) {
			if (bean.isLocal()) {
				GoodsEditFragment.deletePicture(owner, bean.getPhotoName());
			} else {
				// Created on first use, so even a remote photo without a positive id leaves
				// deleteFileIds non-null.
				if (owner.deleteFileIds == null) {
					owner.deleteFileIds = new ArrayList<Integer>();
				}
				if (bean.getPhotoId() > 0) {
					// 如果是再次编辑含有id就记录ID
					owner.deleteFileIds.add(bean.getPhotoId());
				}
			}
		}
	}
}
