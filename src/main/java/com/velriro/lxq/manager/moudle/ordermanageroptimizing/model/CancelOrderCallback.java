/*
 * Handles the server reply to OrderCouponRequest.cancelOrder. On result code 1 it toasts success,
 * updates the order bean the request holds, tells the presenter's view the order was cancelled,
 * and sends local broadcasts so the invalid and unpaid order lists refresh. Any other code shows
 * the server's message as a toast.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.model;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.shop.manager.AppContext;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.OrderCouponBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.presenter.OrderCouponPresenter;

final class CancelOrderCallback extends SimpleResultCallback {
    final OrderCouponRequest owner;

    CancelOrderCallback(OrderCouponRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object data, int refreshType) {
        GetResult result;
        if ((result = (GetResult) data) != null) {
            if (result.getResultCode() == 1) {
                this.owner.showError("取消订单成功");
                // State code 6 is written into the same bean that the view receives next, so the
                // view sees the new state without a reload.
                this.owner.order.setOrderStateCode(6);
                OrderCouponPresenter presenter = this.owner.view;
                OrderCouponBean order = this.owner.order;
                presenter.view.onOrderCancelled(order);
                LocalBroadcastManager.getInstance(AppContext.getInstance()).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.order.invalid"));
                LocalBroadcastManager.getInstance(AppContext.getInstance()).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.order.unpay"));
            } else {
                this.owner.showError(result.getResultMsg());
            }

        }
    }
}
