/*
 * Applies the reply to a request from OrderCheck_GoodsResultActivity. Result code 1 sets the
 * activity's actionState to 10, redraws the state through showState and sets the hint to the
 * received-payment text. Any other code shows the server message, and a null reply is ignored.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode;

import com.velriro.lxq.manager.bean.GetResult;

import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class GoodsResultCallback extends
        SimpleResultCallback {
    final OrderCheck_GoodsResultActivity activity;

    GoodsResultCallback(OrderCheck_GoodsResultActivity paramOrderCheck_GoodsResultActivity) {
        activity = paramOrderCheck_GoodsResultActivity;
    }

    @Override
    public final void onSuccess(Object paramObject, int paramInt) {
        GetResult localGetResult = (GetResult) paramObject;
        if (localGetResult != null) {
            if (localGetResult.getResultCode() == 1) {
                // 10 is also one of the action codes that the lookup callbacks report as already
                // verified.
                activity.actionState = 10;
                activity.showState(activity.actionState);
                activity.hintText.setText("已收款");
            } else {
                activity.showError(localGetResult.getResultMsg());
            }
        }
    }
}
