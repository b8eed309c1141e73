/*
 * Passes a branchShopInfo result with code 1 to showInfo on the overview fragment. For any other
 * code it shows the server message.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class ShopInfoCallback extends SimpleResultCallback {

    final DistributionMsgFragment owner;

    ShopInfoCallback(DistributionMsgFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj, int what) {
        GetResult callback = (GetResult) obj;
        if(callback.getResultCode() == 1) {
            owner.showInfo(callback.getResultObj());
        }else {
            owner.showError(callback.getResultMsg());
        }
    }
}
