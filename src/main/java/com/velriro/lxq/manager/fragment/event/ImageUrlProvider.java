/*
 * Resolves a photo name from the grid adapter into a full image URL by passing it to
 * CommonUtils.mUtils.getLXQ_SJURL, along with the current shop id from appContext turned into a
 * string.
 */
package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.adapter.GoodsDragGridViewShowOtherAdapter;
import com.velriro.lxq.manager.utils.CommonUtils;

final class ImageUrlProvider implements GoodsDragGridViewShowOtherAdapter.PhotoUrlResolver {
    final AddActivityFragment2 owner;

    ImageUrlProvider(AddActivityFragment2 addActivityFragment2) {
        this.owner = addActivityFragment2;
    }

    @Override
    public final String resolve(String photoUrl) {
        return CommonUtils.mUtils.getLXQ_SJURL(photoUrl, new StringBuilder(String.valueOf(this.owner.appContext.getShopId())).toString());
    }
}
