/*
 * Handles the reply to the remind request. A null response is ignored. A result code other than 1
 * shows the server message as a toast. Code 1 opens the remind success dialog.
 */
package com.velriro.lxq.manager.ui;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class ShopAuditResultCallback extends SimpleResultCallback {

    final ShopAuditActivity shopAuditActivity;

    ShopAuditResultCallback(ShopAuditActivity shopAuditActivity) {
        this.shopAuditActivity = shopAuditActivity;
    }

    @Override
    public final void onSuccess(Object response, int id) {
        if (response == null) {
            return;
        }
        GetResult getResult = (GetResult) response;
        if (getResult.getResultCode() != 1) {
            ToastUtils.showToast(shopAuditActivity.appContext,
                    getResult.getResultMsg());
            return;
        }

        ShopAuditActivity.showRemindSuccessDialog(shopAuditActivity);
    }
}
