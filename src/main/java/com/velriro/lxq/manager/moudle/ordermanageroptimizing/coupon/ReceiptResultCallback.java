/*
 * Handles the reply to confirming receipt of payment. Result code 1 shows a success message and
 * sends the complete-orders refresh action through LocalBroadcastManager on the owner's context.
 * Other codes show the server's message, and a null result is ignored.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.coupon;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class ReceiptResultCallback extends SimpleResultCallback {
    final GoodsOrderListFragment owner;

    ReceiptResultCallback(GoodsOrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result, int flag) {
        GetResult getResult = (GetResult) result;
        if (getResult != null) {
            if (getResult.getResultCode() == 1) {
                owner.showError("确认收款成功");
                // OrderRefreshReceiver2 answers this action by calling autoRefresh on its
                // fragment.
                Intent intent = new Intent("com.velriro.zjs.shopmanager.action.refresh.order.complete");
                LocalBroadcastManager.getInstance(owner.context).sendBroadcast(intent);
            } else {
                owner.showError(getResult.getResultMsg());
            }
        }
    }
}
