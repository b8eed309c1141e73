/*
 * Handles the reply to approveRefund. On result code 1 it toasts success, sets the shared order's
 * state code to 7, hands the same bean to the presenter's view through onOrderUpdated, and
 * broadcasts locally so the refund and unused order lists refresh. Other codes show the server
 * message.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.model;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.shop.manager.AppContext;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.OrderCouponBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.presenter.OrderCouponPresenter;

final class RefundPassCallback extends SimpleResultCallback {
    final OrderCouponRequest owner;

    RefundPassCallback(OrderCouponRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object data, int refreshType) {
        GetResult result;
        if ((result = (GetResult) data) != null) {
            if (result.getResultCode() == 1) {
                this.owner.showError("处理操作成功");
                // The state is changed locally on the bean rather than reloaded from the server,
                // so the view gets the updated object at once.
                this.owner.order.setOrderStateCode(7);
                OrderCouponPresenter presenter = this.owner.view;
                OrderCouponBean order = this.owner.order;
                presenter.view.onOrderUpdated(order);
                LocalBroadcastManager.getInstance(AppContext.getInstance()).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.order.refund"));
                LocalBroadcastManager.getInstance(AppContext.getInstance()).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.order.unused"));
            } else {
                this.owner.showError(result.getResultMsg());
            }

        }
    }
}
