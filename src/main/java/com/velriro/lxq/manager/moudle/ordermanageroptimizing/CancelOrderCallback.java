/*
 * Handles the reply to a cancel-order request from the order detail screen: on result code 1 it
 * passes a success message to showError and sets the presenter's order status to 9.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

/**
 * 取消订单回调
 */
final class CancelOrderCallback extends SimpleResultCallback {
    final OrderGoodsDetail_Activity activity;

    CancelOrderCallback(OrderGoodsDetail_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object t, int actionCode) {
        GetResult getResult = (GetResult) t;
        // A null reply does nothing; any code other than 1 shows the server's message and leaves
        // the status unchanged.
        if (getResult != null) {
            if (getResult.getResultCode() == 1) {
                activity.showError("取消订单成功");
                activity.presenter.setOrderStatus(9);
            } else {
                activity.showError(getResult.getResultMsg());
            }
        }
    }
}
