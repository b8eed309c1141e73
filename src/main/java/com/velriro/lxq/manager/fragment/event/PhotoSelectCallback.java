/*
 * Handles removal of the photo at a grid position in the red-envelope fragment. Local files go
 * through requestDeletePicture, while photos already on the server have their IDs queued in
 * delPhotoIds.
 */
package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.IntListener;
import com.velriro.lxq.manager.utils.CommonUtils;

import java.util.ArrayList;

/**
 * 图片删除回调 —— 本地图片直接删除，已上传的图片记录其 ID
 */
final class PhotoSelectCallback implements IntListener {

    final RedEnvelopeEditFragment fragment;

    PhotoSelectCallback(RedEnvelopeEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int position) {
        PhotoBean photoBean = fragment.photos.get(position);
        // A null entry or one without a photo name is ignored.
        if (photoBean == null || CommonUtils.mUtils.isEmptys(photoBean.getPhotoName())) {
            return;
        }

        if (photoBean.isLocal()) {
            RedEnvelopeEditFragment.requestDeletePicture(fragment, photoBean.getPhotoName());
        } else {
            if (fragment.delPhotoIds == null) {
                // The list is created lazily on the first server-side removal.
                fragment.delPhotoIds = new ArrayList<>();
            }
            fragment.delPhotoIds.add(photoBean.getFotoId());
        }
    }
}
