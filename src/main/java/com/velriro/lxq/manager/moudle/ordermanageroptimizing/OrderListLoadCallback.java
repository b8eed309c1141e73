/*
 * Handles the reply to the order list load for the orders manager: on result code 1 the
 * OrderResultObj is passed, with the activity, to the static showOrderCounts. Any other code shows
 * the server's message, and a null reply does nothing.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.OrderGoodResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

/**
 * 订单下载回调
 */
final class OrderListLoadCallback extends SimpleResultCallback {

    final OrdersManagerActivity activity;

    OrderListLoadCallback(OrdersManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object t, int actionCode) {
        GetResult getResult = (GetResult) t;
        if (getResult != null) {
            if (getResult.getResultCode() == 1) {
                OrderGoodResult.OrderResultObj  resultObj = (OrderGoodResult.OrderResultObj) getResult.getResultObj();
                // A success reply without a result object updates nothing and shows no message.
                if (resultObj != null) {
                    OrdersManagerActivity.showOrderCounts(this.activity, resultObj);
                }
            } else {
                this.activity.showError(getResult.getResultMsg());
            }
        }
    }
}
