package com.velriro.lxq.manager.fragment.goodsedit;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.IntListener;
import com.velriro.lxq.manager.utils.CommonUtils;

/**
 * Previews a main-grid photo by position. Entries with no photo name are ignored.
 */
final class PhotoClickCallback implements IntListener {
    final GoodsEditFragment2 owner;

    PhotoClickCallback(GoodsEditFragment2 goodsEditFragment2) {
        this.owner = goodsEditFragment2;
    }

    @Override
    public final void onSelected(int position) {
        PhotoBean photoBean = (PhotoBean)this.owner.photoList
                .get(position);
        if(photoBean != null && !CommonUtils.mUtils
                .isEmptys(photoBean.getPhotoName())) {
            this.owner.previewPhoto(photoBean.getPhotoName());
        }
    }
}
