/*
 * Handles the reply to OrderCouponRequest.deleteOrder. On result code 1 it toasts success, closes
 * the detail page, then sends one local broadcast chosen from the order's state code so the
 * matching list refreshes. Other codes show the server message.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.model;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.shop.manager.AppContext;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.adapter.CouponListHolder.CouponStateMapper;

final class DeleteOrderCallback extends SimpleResultCallback {
    final OrderCouponRequest owner;

    DeleteOrderCallback(OrderCouponRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object data, int refreshType) {
        GetResult result;
        if ((result = (GetResult) data) != null) {
            if (result.getResultCode() == 1) {
                // showError only shows a toast (see OrderBaseRequest), so it carries success
                // messages too.
                this.owner.showError("处理订单成功");
                this.owner.view.view.closePage();
                int state;
                // refresh the order list that matched the order's previous state
                switch (state = CouponStateMapper.getStateCode(this.owner.order)) {
                    case 4:
                        LocalBroadcastManager.getInstance(AppContext.getInstance()).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.order.complete"));
                        break;
                    case 7:
                    case 8:
                        LocalBroadcastManager.getInstance(AppContext.getInstance()).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.order.refund"));
                        break;
                    case 9:
                    case 10:
                        LocalBroadcastManager.getInstance(AppContext.getInstance()).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.order.invalid"));
                }
            } else {
                this.owner.showError(result.getResultMsg());
            }

        }
    }
}
