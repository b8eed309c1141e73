/*
 * Callbacks a coupon-order presenter uses to drive its screen: showing the order and its free,
 * paid or invite details, calling the buyer, confirming cancel or delete, reporting an update,
 * cancel, delete or load failure, and closing the page. The type parameter only types the argument
 * of showOrderDetail.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.view;

import com.velriro.lxq.manager.bean.OrderCouponBean;
import com.velriro.lxq.manager.okhttp.DialogDimess;

public interface OrderCouponView<T> extends BaseView {

    void showOrderDetail(T item);

    void showFreeInfo(OrderCouponBean order);

    void showPaidInfo(OrderCouponBean order);

    void showInviteInfo(OrderCouponBean order);

    void callBuyer(String phone);

    void bindDialog();

    void openCheckManager(int type);

    DialogDimess getDialogDimess();

    void confirmCancel();

    void confirmDelete();

    void onOrderUpdated(OrderCouponBean order);

    void onOrderCancelled(OrderCouponBean order);

    void onOrderDeleted(OrderCouponBean order);

    void onOrderLoadFailed(OrderCouponBean order);

    void closePage();
}
