/*
 * Handles a tap on an entry of the fragment's otherPhotos list by marking that photo for deletion.
 * Entries that are null or have an empty photo name are ignored. Local photos are handed to
 * deleteServerPhoto by name, while remote ones have their id queued in the fragment's deleteIds
 * list, which is created on first use.
 */
package com.velriro.lxq.manager.fragment.activity;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.IntListener;
import com.velriro.lxq.manager.utils.CommonUtils;

import java.util.ArrayList;

final class PhotoItemClickHandler implements IntListener {
    final EventEditFragment fragment;

    PhotoItemClickHandler(EventEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelected(int position) {
        PhotoBean bean = (PhotoBean) this.fragment.otherPhotos.get(position);
        if (bean != null && !CommonUtils.mUtils.isEmptys(bean.getPhotoName())) {
            if (bean.isLocal()) {
                this.fragment.deleteServerPhoto(bean.getPhotoName());
            } else {
                // Remote photos are remembered by id so they can be removed on the server
                if (this.fragment.deleteIds == null) {
                    this.fragment.deleteIds = new ArrayList();
                }
                // Ids of zero or below are not queued, so a photo without a positive id is dropped
                // from the list silently.
                if (bean.getPhotoId() > 0) {
                    this.fragment.deleteIds.add(Integer.valueOf(bean.getPhotoId()));
                }
            }
        }
    }
}
