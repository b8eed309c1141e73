/*
 * Handles removal of an entry from EventEditFragment.photos. It either deletes the file on the
 * server right away or records the photo id in deleteIds.
 */
package com.velriro.lxq.manager.fragment.activity;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.IntListener;
import com.velriro.lxq.manager.utils.CommonUtils;

import java.util.ArrayList;

final class EditActivityPhotoDeleteListener implements IntListener{
	final EventEditFragment fragment;

	EditActivityPhotoDeleteListener(EventEditFragment eventeditfragment) {
		fragment = eventeditfragment;
	}

	@Override
	public final void onSelected(int k) {
		PhotoBean photoBean = (PhotoBean) fragment.photos.get(k);
		if (null != photoBean && !CommonUtils.mUtils.isEmptys(photoBean.getPhotoName())) {
			// Local entries are deleted by name through deleteServerPhoto. Other entries have
			// their id added to deleteIds, and the list is created on first use.
			if (photoBean.isLocal()) {
				fragment.deleteServerPhoto(photoBean.getPhotoName());
			} else {
				if (null == fragment.deleteIds)
					fragment.deleteIds = new ArrayList();
				// Ids of zero or below are skipped.
				if (photoBean.getPhotoId() > 0)
					fragment.deleteIds.add(Integer.valueOf(photoBean.getPhotoId()));
			}
		}
	}
}
