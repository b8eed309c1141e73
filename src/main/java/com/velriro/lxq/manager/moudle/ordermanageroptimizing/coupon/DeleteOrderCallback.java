/*
 * Handles the reply to deleting an order. Result code 1 shows a deletion success message through
 * showError, any other code shows the server's message, and a null result does nothing. Unlike the
 * cancel handler, it sends no refresh broadcast.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.coupon;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class DeleteOrderCallback extends SimpleResultCallback {
    final GoodsOrderListFragment owner;

    DeleteOrderCallback(GoodsOrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result, int flag) {
        GetResult getResult = (GetResult) result;
        if (getResult != null) {
            if (getResult.getResultCode() == 1) {
                owner.showError("删除订单成功");
            } else {
                owner.showError(getResult.getResultMsg());
            }
        }
    }
}
