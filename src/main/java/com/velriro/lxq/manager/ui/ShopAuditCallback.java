/*
 * Handles the shop audit request reply. It reads the shop from a successful result, derives its
 * audit status and remind flag, and passes both to the audit screen to update its status view.
 */
package com.velriro.lxq.manager.ui;

import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class ShopAuditCallback extends SimpleResultCallback {

    final ShopAuditActivity shopAuditActivity;

    ShopAuditCallback(ShopAuditActivity shopAuditActivity) {
        this.shopAuditActivity = shopAuditActivity;
    }

    @Override
    public final void onSuccess(Object response, int id) {
        // The superclass handles the reply first. After that, a null response, a code other than
        // 1, or a missing result object or shop each returns silently without changing the view.
        super.onSuccess(response, id);
        if (response == null) {
            return;
        }
        GetResult getResult = (GetResult) response;
        if (getResult.getResultCode() != 1) {
            return;
        }

        ResultObj resultObj = getResult.getResultObj();
        if (resultObj == null || resultObj.getShop() == null) {
            return;
        }

        Commonbean commonbean = resultObj.getShop();
        int auditStatus = ShopAuditActivity.getShopStatus(commonbean);
        boolean isRemind = commonbean.getIsRemind();
        ShopAuditActivity.updateStatusView(shopAuditActivity, auditStatus, isRemind);
    }
}
