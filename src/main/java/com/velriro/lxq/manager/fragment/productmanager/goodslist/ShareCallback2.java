/*
 * Supplies share content when the share popup asks for it, filling the info item from the coupon
 * currently selected in the menu helper. With no selection, the item is left unchanged.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import com.velriro.lxq.manager.bean.CouponBean;
import com.velriro.lxq.manager.exteranal.sharesdk.InfoItem;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareManager;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;

final class ShareCallback2 implements SharePopup.ShareInfoListener {
    private final CouponListFragment owner;

    ShareCallback2(CouponListFragment couponListFragment) {

        this.owner = couponListFragment;
    }

    @Override
    public final void onShareInfo(InfoItem infoItem) {
        CouponBean selected = owner.couponHelper.getSelected();
        if (selected != null) {
            ShareManager.getInstance().fillCouponParams(owner.context, selected, infoItem);
        }
    }
}
