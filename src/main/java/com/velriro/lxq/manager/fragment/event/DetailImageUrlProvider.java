/*
 * Resolves a photo name from the grid adapter into a full image URL by passing it to
 * CommonUtils.mUtils.getLXQ_SJURL, along with the current shop id from appContext turned into a
 * string.
 */
package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.adapter.GoodsDragGridViewShowOtherAdapter;
import com.velriro.lxq.manager.utils.CommonUtils;

final class DetailImageUrlProvider implements GoodsDragGridViewShowOtherAdapter.PhotoUrlResolver {
    final EventInputFragment owner;

    DetailImageUrlProvider(EventInputFragment eventInputFragment) {
        this.owner = eventInputFragment;
    }

    @Override
    public final String resolve(String photoUrl) {
        return CommonUtils.mUtils.getLXQ_SJURL(photoUrl, new StringBuilder(String.valueOf(this.owner.appContext.getShopId())).toString());
    }
}
