/*
 * Turns a photo name into a display URL for the photo grid adapter by combining it with the
 * current shop id through getLXQ_SJURL.
 */
package com.velriro.lxq.manager.fragment.coupon;

import com.velriro.lxq.manager.adapter.GoodsDragGridViewShowOtherAdapter;
import com.velriro.lxq.manager.utils.CommonUtils;

final class ShopUrlResolver implements GoodsDragGridViewShowOtherAdapter.PhotoUrlResolver {
    final /* synthetic */ CouponEditFragment owner;

    ShopUrlResolver(CouponEditFragment couponEditFragment) {
        this.owner = couponEditFragment;
    }

    @Override
    public final String resolve(String photoName) {
        // The shop id is passed as its decimal text.
        return CommonUtils.mUtils.getLXQ_SJURL(photoName, this.owner.appContext.getShopId() + "");
    }
}
