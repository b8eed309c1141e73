/*
 * Handles the pin reply. On result code 1 it moves the tapped row to the top of the adapter;
 * otherwise it shows the server's message.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import com.velriro.lxq.manager.bean.CouponBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class TopResultCallback2 extends SimpleResultCallback {
    private final CouponListFragment owner;

    @Override
    public final void onSuccess(Object object, int requestCode) {
        GetResult getResult = (GetResult) object;
        if (getResult != null) {
            if (getResult.getResultCode() == 1) {
                CouponBean item = owner.adapter.getItem(owner.position);
                // Inserting at 0 shifts the old row down by one, so it is removed at position + 1.
                // For example, tapped row 4 is copied to 0 and the old copy, now at 5, is removed.
                owner.adapter.addItemData(item, 0, false);
                owner.adapter.remove(owner.position + 1);
                owner.showError("置顶成功");
            } else {
                owner.showError(getResult.getResultMsg());
            }
        }
    }

    TopResultCallback2(CouponListFragment couponListFragment) {

        this.owner = couponListFragment;
    }
}
