/*
 * Sets up the presenter for the coupon order screen. It casts the given view to OrderCouponView,
 * creates an OrderCouponRequest that holds this presenter, and reads three localized strings from
 * the application context once, so later text building needs no lookup.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.presenter;

import android.support.annotation.NonNull;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.bean.OrderCouponBean;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.model.OrderCouponRequest;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.view.BaseView;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.view.OrderCouponView;

public final class OrderCouponPresenter extends BasePresenter<OrderCouponBean> {
    /**
     * 这是数据model层
     **/
    public OrderCouponRequest model;

    /**
     * 这是界面view层接口
     **/
    public OrderCouponView view;
    /**
     * 默认文案
     **/
    public String detailFormat;
    public String refundFormat;
    public String useTimeLabel;

    /**
     * 在创建这个P层对象时候，将当前V层接口作为上参传入，获取与对应界面的动态交换。
     **/
    public OrderCouponPresenter(@NonNull BaseView view) {
        // Throws ClassCastException if the BaseView passed in does not also implement
        // OrderCouponView.
        this.view = (OrderCouponView) view;
        // The request gets this presenter, so the model can call back into it.
        model = new OrderCouponRequest(this);
        // The strings are read only here, so a locale change after construction does not reach
        // these fields.
        detailFormat = AppContext.getInstance().getString(R.string.order_detail_msg);
        refundFormat = AppContext.getInstance().getString(R.string.order_detail_refund_msg);
        useTimeLabel = AppContext.getInstance().getString(R.string.orderdetail_usedate);
    }
}
