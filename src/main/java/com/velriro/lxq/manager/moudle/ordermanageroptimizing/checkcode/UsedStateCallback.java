/*
 * Handles the reply to the goods result screen's use-state update. A result code of 1 moves the
 * screen to state 4 (verified) and sets the hint to "used"; any other code shows the server's
 * message.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class UsedStateCallback extends SimpleResultCallback {
    final OrderCheck_GoodsResultActivity activity;

    UsedStateCallback(OrderCheck_GoodsResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result, int flag) {
        GetResult getResult = (GetResult) result;
        // A null result is ignored, with no feedback.
        if (getResult != null) {
            if (getResult.getResultCode() == 1) {
                activity.actionState = 4;
                activity.showState(activity.actionState);
                activity.hintText.setText("已使用");
            } else {
                activity.showError(getResult.getResultMsg());
            }
        }
    }
}
