package com.velriro.lxq.manager.fragment.goodsedit;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.IntListener;
import com.velriro.lxq.manager.utils.CommonUtils;

/**
 * Deletes a removed main-grid photo from the server, by position. Entries with no photo name are ignored.
 */
final class PhotoClickCallback implements IntListener {
    final GoodsEditFragment2 owner;

    PhotoClickCallback(GoodsEditFragment2 goodsEditFragment2) {
        this.owner = goodsEditFragment2;
    }

    @Override
    public final void onSelected(int position) {
        PhotoBean photoBean = (PhotoBean)this.owner.mainPhotos
                .get(position);
        if(photoBean != null && !CommonUtils.mUtils
                .isEmptys(photoBean.getPhotoName())) {
            GoodsEditFragment2.deleteRemotePhoto(this.owner, photoBean.getPhotoName());
        }
    }
}
