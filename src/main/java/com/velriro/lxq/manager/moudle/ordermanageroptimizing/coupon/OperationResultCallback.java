/*
 * Generic reply handler for order operations in GoodsOrderListFragment. Result code 1 shows a
 * data-operation success message and other codes show the server's message, both through
 * showError. A null result is ignored, and no refresh broadcast is sent.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.coupon;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class OperationResultCallback extends SimpleResultCallback {
    final GoodsOrderListFragment owner;

    OperationResultCallback(GoodsOrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result, int flag) {
        GetResult getResult = (GetResult) result;
        if (getResult != null) {
            if (getResult.getResultCode() == 1) {
                owner.showError("数据操作成功");
            } else {
                owner.showError(getResult.getResultMsg());
            }
        }
    }
}
