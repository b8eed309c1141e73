/*
 * Handles removal of the photo at a given index of AddActivityFragment2's photoList: a local photo
 * is deleted by name through deletePic, while a photo from the server only has its fotoId queued
 * in deletedIds, which is created on first need.
 */
package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.IntListener;
import com.velriro.lxq.manager.utils.CommonUtils;

import java.util.ArrayList;

final class PhotoDeleteListener4 implements IntListener {
    final AddActivityFragment2 owner;

    PhotoDeleteListener4(AddActivityFragment2 addActivityFragment2) {
        this.owner = addActivityFragment2;
    }

    @Override
    public final void onSelected(int index) {
        PhotoBean photoBean = (PhotoBean) this.owner.photoList.get(index);
        // A null entry, or one with no photo name, is ignored.
        if (photoBean != null && !CommonUtils.mUtils.isEmptys(photoBean.getPhotoName())) {
            if (photoBean.isLocal()) {
                this.owner.deletePic(photoBean.getPhotoName());
            } else {
                if (this.owner.deletedIds == null) {
                    this.owner.deletedIds = new ArrayList<>();
                }
                this.owner.deletedIds.add(Integer.valueOf(photoBean.getFotoId()));
            }
        }
    }
}
