/*
 * Handles the reply to rejectRefund. On result code 1 it toasts success, sets the shared order's
 * state code to 1, and passes the bean to the presenter's view through onOrderUpdated. It then
 * broadcasts only the refund list refresh. Other codes show the server message.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.model;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.shop.manager.AppContext;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.OrderCouponBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.presenter.OrderCouponPresenter;

final class RefundRejectCallback extends SimpleResultCallback {
    final OrderCouponRequest owner;

    RefundRejectCallback(OrderCouponRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object data, int refreshType) {
        GetResult result;
        if ((result = (GetResult) data) != null) {
            if (result.getResultCode() == 1) {
                this.owner.showError("数据操作成功");
                // Only the local bean is updated; no detail reload follows.
                this.owner.order.setOrderStateCode(1);
                OrderCouponPresenter presenter = this.owner.view;
                OrderCouponBean order = this.owner.order;
                presenter.view.onOrderUpdated(order);
                // Unlike RefundPassCallback, this sends no unused-list broadcast.
                LocalBroadcastManager.getInstance(AppContext.getInstance()).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.order.refund"));
            } else {
                this.owner.showError(result.getResultMsg());
            }

        }
    }
}
