/*
 * Handles the order-detail reply. On result code 1 with a non-null result object, it stores the
 * returned bean as the request's order, which later actions read, and passes it to the presenter's
 * view for display. Other codes show the server message.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.model;

import com.velriro.lxq.manager.bean.OrderCouponBean;
import com.velriro.lxq.manager.bean.OrderCouponResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.presenter.OrderCouponPresenter;

final class OrderDetailCallback extends SimpleResultCallback {
    final OrderCouponRequest owner;

    OrderDetailCallback(OrderCouponRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object data, int refreshType) {
        OrderCouponResult result;
        if ((result = (OrderCouponResult) data) != null) {
            if (result.getResultCode() == 1) {
                OrderCouponResult.OrderResultObj resultObj;
                // A success reply without a result object leaves order unchanged and shows
                // nothing.
                if ((resultObj = result.getResultObj()) != null) {
                    this.owner.order = resultObj.getData();
                    OrderCouponPresenter presenter = this.owner.view;
                    OrderCouponBean order = this.owner.order;
                    presenter.view.showOrderDetail(order);
                }
            } else {
                this.owner.showError(result.getResultMsg());
            }

        }
    }
}
