/*
 * Handles the updateBranchShopState reply. Only code 1 changes local state: it inverts enabled and
 * refreshes the status view and close text to match, without reloading shop info. Other codes show
 * the server message.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import android.view.View;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class ShopStateCallback extends SimpleResultCallback {

    final DistributionMsgFragment owner;

    ShopStateCallback(DistributionMsgFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj, int what) {
        GetResult callback = (GetResult) obj;
        if(callback.getResultCode() == 1) {
            // 修改成功后切换开启状态
            owner.enabled = owner.enabled ? false : true;
            owner.setStatusVisibility(owner.enabled ? View.GONE : View.VISIBLE);
            owner.updateCloseText(owner.enabled);
        }else {
            owner.showError(callback.getResultMsg());
        }
    }
}
