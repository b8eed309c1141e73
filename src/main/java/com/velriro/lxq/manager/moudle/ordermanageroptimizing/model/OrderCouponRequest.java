/*
 * Sends the detail, redeem, cancel, delete and refund-review requests for one order and keeps that
 * order in the public field order. loadOrderDetail must succeed first, because its callback stores
 * the loaded bean in order and the other actions read the order id or refund request id from it.
 * Each action has its own callback, built with this request as owner, which updates order's state
 * code and reports to the presenter's view.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.model;

import android.support.annotation.NonNull;

import com.shop.manager.AppContext;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.OrderCouponBean;
import com.velriro.lxq.manager.bean.OrderCouponResult;
import com.velriro.lxq.manager.bean.OrderGoodResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.presenter.BasePresenter;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.presenter.OrderCouponPresenter;
import com.velriro.lxq.manager.okhttp.DialogDimess;
import com.velriro.lxq.manager.okhttp.OkHttpHelper;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public final class OrderCouponRequest extends OrderBaseRequest<OrderCouponBean> {
    /**
     * Set once in the constructor. The callbacks reach the UI through this presenter's view field.
     */
    OrderCouponPresenter view;
    public OrderCouponBean order;

    /**
     * The callbacks are built once at construction and reused on every call of the matching
     * action.
     */
    protected SimpleResultCallback detailCallback = new OrderDetailCallback(this);

    protected SimpleResultCallback useStateCallback = new UseStateCallback(this);

    protected SimpleResultCallback cancelCallback = new CancelOrderCallback(this);

    protected SimpleResultCallback deleteCallback = new DeleteOrderCallback(this);

    protected SimpleResultCallback refundPassCallback = new RefundPassCallback(this);

    protected SimpleResultCallback refundRejectCallback = new RefundRejectCallback(this);

    public OrderCouponRequest(@NonNull BasePresenter view) {
        // The cast requires an OrderCouponPresenter; any other BasePresenter throws
        // ClassCastException here.
        this.view = (OrderCouponPresenter) view;
    }

    /**
     * 订单详情
     */
    public final void loadOrderDetail(@NonNull String orderNum, @NonNull DialogDimess dialogDimess) {
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("shopId", AppContext.getInstance().getCurrentShopId() + ""));
        params.add(new OkHttpUtils.Param("orderNum", orderNum));
        String url = OkHttpUtils.JoinLXQOrderURl("shop/orderDetail");
        SimpleResultCallback callback = detailCallback;
        // This request is a GET, so it calls requestGetModel directly instead of postModel. It
        // passes this in the three slots that postModel fills with this, this and o.
        OkHttpHelper.getInstance().requestGetModel(url, OrderCouponResult.class, params, callback, dialogDimess, this, this, this, 0x000c9);
    }

    /**
     * 核销订单
     */
    public final void updateUseState(@NonNull DialogDimess dialogDimess) {
        List<OkHttpUtils.Param> params = new ArrayList<>();
        // Relies on order having been set by a successful loadOrderDetail.
        params.add(new OkHttpUtils.Param("orderId", order.getId() + ""));
        params.add(new OkHttpUtils.Param("useState", "1"));
        postModel(OkHttpUtils.JoinLXQOrderURl("shop/updateOrderUseState"), GetResult.class, params, useStateCallback, dialogDimess, this);
    }

    /**
     * 取消订单
     */
    public final void cancelOrder(@NonNull DialogDimess dialogDimess) {
        // With no loaded order nothing is sent, and the dialog passed in is dismissed here
        // instead.
        if (order != null) {
            List<OkHttpUtils.Param> params = new ArrayList<>();
            params.add(new OkHttpUtils.Param("orderId", order.getId() + ""));
            postModel(OkHttpUtils.JoinLXQOrderURl("shop/updateOrderStateToCancel"), OrderGoodResult.class, params, cancelCallback, dialogDimess, this);
        } else {
            dialogDimess.dismissDialog();
        }
    }

    /**
     * 删除订单
     */
    public final void deleteOrder(@NonNull DialogDimess dialogDimess) {
        // Same steps as cancelOrder, but with the delete endpoint and DeleteOrderCallback.
        if (order != null) {
            List<OkHttpUtils.Param> params = new ArrayList<>();
            params.add(new OkHttpUtils.Param("orderId", order.getId() + ""));
            postModel(OkHttpUtils.JoinLXQOrderURl("shop/updateOrderStateToDelete"), OrderGoodResult.class, params, deleteCallback, dialogDimess, this);
        } else {
            dialogDimess.dismissDialog();
        }
    }

    /**
     * 同意退款
     * checkStatus 1 同意
     */
    public final void approveRefund(DialogDimess dialogDimess) {
        // Both the order and its refund request must exist, because the refund request's id, not
        // the order id, names what is reviewed.
        if (order != null && order.getOrderRefundReq() != null) {
            List<OkHttpUtils.Param> params = new ArrayList<>();
            params.add(new OkHttpUtils.Param("refundReqId", order.getOrderRefundReq().getId() + ""));
            params.add(new OkHttpUtils.Param("checkStatus", "1"));
            postModel(OkHttpUtils.JoinLXQOrderURl("shop/updateCheckStatusNew"), GetResult.class, params, refundPassCallback, dialogDimess, this);
        } else {
            dialogDimess.dismissDialog();
        }
    }


    /**
     * 拒绝退款
     * checkStatus -1 拒绝
     */
    public final void rejectRefund(DialogDimess dialogDimess) {
        // Uses the same endpoint as approveRefund. Only checkStatus and the callback differ, and
        // RefundRejectCallback sets a different state code on success.
        if (order != null && order.getOrderRefundReq() != null) {
            List<OkHttpUtils.Param> params = new ArrayList<>();
            params.add(new OkHttpUtils.Param("refundReqId", order.getOrderRefundReq().getId() + ""));
            params.add(new OkHttpUtils.Param("checkStatus", "-1"));
            postModel(OkHttpUtils.JoinLXQOrderURl("shop/updateCheckStatusNew"), GetResult.class, params, refundRejectCallback, dialogDimess, this);
        } else {
            dialogDimess.dismissDialog();
        }
    }
}
