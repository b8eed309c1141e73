package com.velriro.lxq.manager.moudle.ordermanageroptimizing.view;

import com.velriro.lxq.manager.bean.OrderCouponBean;
import com.velriro.lxq.manager.okhttp.DialogDimess;

/**
 * T is used only by showOrderDetail; every other callback takes OrderCouponBean directly.
 */
public interface OrderCouponView<T> extends BaseView {

    void showOrderDetail(T item);

    void showDeleteDialog(OrderCouponBean bean);
    void finishRefresh();

    void setUseState(int position);

    void showApproveRefund(OrderCouponBean item);

    void showRejectRefund(OrderCouponBean item);

    void showRefundPass(OrderCouponBean item);

    void showRefundReject(OrderCouponBean item);

    void showCancelDialog(OrderCouponBean item);

    void showUseStateDialog(OrderCouponBean item);

    void showMessage(String content);

    void closeDialog();

    DialogDimess getDialog();

    void dismissDialog();

    void showEmpty();
}
