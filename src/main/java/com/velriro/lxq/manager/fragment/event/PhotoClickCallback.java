/*
 * Handles a tap on a photo in the fragment's list. When the photo has a stored name, the fragment
 * deletes that remote picture.
 */
package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.IntListener;
import com.velriro.lxq.manager.utils.CommonUtils;

final class PhotoClickCallback implements IntListener {
    final ActivityAddFragment owner;

    PhotoClickCallback(ActivityAddFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelected(final int position) {
        //图片点击回调
        PhotoBean photoBean = owner.photoList.get(position);
        // A null entry in the list ends the call without doing anything.
        if (photoBean == null) {
            return;
        }
        // Photos without a name are skipped; isEmptys decides what counts as empty.
        if (!CommonUtils.mUtils.isEmptys(photoBean.getPhotoName())) {
            ActivityAddFragment.deleteRemotePic(owner, photoBean.getPhotoName());
        }
    }
}
