/*
 * Handles the reply to updateUseState. On result code 1 it sets the shared order's state code to 5
 * and passes the bean to the presenter's view through onOrderUpdated, with no toast or broadcast.
 * Other codes show the server message.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.model;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.OrderCouponBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.presenter.OrderCouponPresenter;

final class UseStateCallback extends SimpleResultCallback {
    final OrderCouponRequest owner;

    UseStateCallback(OrderCouponRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object data, int refreshType) {
        GetResult result;
        if ((result = (GetResult) data) != null) {
            if (result.getResultCode() == 1) {
                // The bean is updated in place, so the view receives the same object that the
                // other actions read.
                this.owner.order.setOrderStateCode(5);
                OrderCouponPresenter presenter = this.owner.view;
                OrderCouponBean order = this.owner.order;
                presenter.view.onOrderUpdated(order);
            } else {
                this.owner.showError(result.getResultMsg());
            }

        }
    }
}
