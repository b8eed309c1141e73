/*
 * Handles a selected photo in the coupon edit grid. Local photos are passed by name to
 * deleteRemotePic; all others have their id queued in deleteIds. photoList itself is not changed
 * here.
 */
package com.velriro.lxq.manager.fragment.coupon;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.IntListener;
import com.velriro.lxq.manager.utils.CommonUtils;

import java.util.ArrayList;

final class PhotoClickHandler implements IntListener {
    final /* synthetic */ CouponEditFragment owner;

    PhotoClickHandler(CouponEditFragment couponEditFragment) {
        this.owner = couponEditFragment;
    }

    @Override
    public final void onSelected(int position) {
        PhotoBean photo = (PhotoBean) this.owner.photoList.get(position);
        // Null entries and entries with an empty name do nothing.
        if (photo != null && !CommonUtils.mUtils.isEmptys(photo.getPhotoName())) {
            if (photo.isLocal()) {
                CouponEditFragment.deleteRemotePic(this.owner, photo.getPhotoName());
            } else {
                // The list is created on first use; selecting the same photo twice queues its id
                // twice.
                if (this.owner.deleteIds == null) {
                    this.owner.deleteIds = new ArrayList();
                }
                this.owner.deleteIds.add(Integer.valueOf(photo.getId()));
            }
        }
    }
}
