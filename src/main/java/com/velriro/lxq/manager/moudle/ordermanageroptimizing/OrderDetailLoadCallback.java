/*
 * Handles the reply to the order detail load: on result code 1 it casts the result object to
 * OrderGoodResult.OrderResultObj and passes its goods order, with the activity, to the static
 * bindOrderGoods. Any other code shows the server's message, and a null reply does nothing.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.OrderGoodResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

/**
 * 加载详细回调
 */
final class OrderDetailLoadCallback extends SimpleResultCallback {
    final OrderGoodsDetail_Activity activity;

    OrderDetailLoadCallback(OrderGoodsDetail_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object t, int actionCode) {
        GetResult getResult = (GetResult) t;
        if (getResult != null) {
            if (getResult.getResultCode() == 1) {
                OrderGoodResult.OrderResultObj resultObj = (OrderGoodResult.OrderResultObj) getResult.getResultObj();
                // A success reply without a result object binds nothing and shows no message.
                if (resultObj != null) {
                    OrderGoodsDetail_Activity.bindOrderGoods(this.activity, resultObj.getGoodsOrder());
                }
            } else {
                this.activity.showError(getResult.getResultMsg());
            }
        }
    }
}
