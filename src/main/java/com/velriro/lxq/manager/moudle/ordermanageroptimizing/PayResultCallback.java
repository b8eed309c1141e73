/*
 * Handles the payment request reply for the pay scan code screen: on result code 1 the returned
 * URL goes to the static showQrCode, otherwise the server's message is shown.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing;

import com.velriro.lxq.manager.bean.AShopSendResultBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class PayResultCallback extends SimpleResultCallback {
    final OrderManager_PaySanCodeActivity activity;

    PayResultCallback(OrderManager_PaySanCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object t, int actionCode) {
        AShopSendResultBean getResult = (AShopSendResultBean) t;
        if (getResult != null) {
            if (getResult.getResultCode() == 1) {
                // Requires a success reply to carry a result object, since its URL is read without
                // a null check.
                String url = getResult.getResultObj().getRetUrl();
                OrderManager_PaySanCodeActivity.showQrCode(this.activity, url);
            } else {
                this.activity.showError(getResult.getResultMsg());
            }
        }
    }
}
