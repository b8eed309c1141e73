/*
 * Handles removal of the photo at a grid position. Local files go to the fragment's deletePic,
 * while photos already on the server have their IDs queued in deletedPicIds.
 */
package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.IntListener;
import com.velriro.lxq.manager.utils.CommonUtils;

import java.util.ArrayList;

/**
 * 图片删除回调 —— 本地图片直接删除，已上传的图片记录其 ID
 */
final class ActivityPhotoSelectCallback implements IntListener {

    final ThematicActivityFragment fragment;

    ActivityPhotoSelectCallback(ThematicActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int position) {
        PhotoBean photoBean = fragment.photoList.get(position);
        // A null entry or one without a photo name is ignored.
        if (photoBean == null || CommonUtils.mUtils.isEmptys(photoBean.getPhotoName())) {
            return;
        }

        if (photoBean.isLocal()) {
            fragment.deletePic(photoBean.getPhotoName());
        } else {
            if (fragment.deletedPicIds == null) {
                // The list is created lazily on the first server-side removal.
                fragment.deletedPicIds = new ArrayList<>();
            }
            fragment.deletedPicIds.add(photoBean.getFotoId());
        }
    }
}
