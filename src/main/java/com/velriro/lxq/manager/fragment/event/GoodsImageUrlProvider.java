/*
 * Turns a stored photo name into a display URL for the goods grid adapter, scoped to the current
 * shop.
 */
package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.adapter.GoodsDragGridViewShowOtherAdapter;
import com.velriro.lxq.manager.utils.CommonUtils;

final class GoodsImageUrlProvider implements GoodsDragGridViewShowOtherAdapter.PhotoUrlResolver {
    final RedEnvelopeEditFragment owner;

    GoodsImageUrlProvider(RedEnvelopeEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final String resolve(String photoName) {
        // The shop ID is made a string by concatenation and passed together with the photo name to
        // the shared utility.
        return CommonUtils.mUtils.getLXQ_SJURL(photoName, "" + owner.appContext.getShopId());
    }
}
