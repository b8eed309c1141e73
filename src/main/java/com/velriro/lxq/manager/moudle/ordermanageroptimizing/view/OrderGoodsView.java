/*
 * Screen actions the goods-order presenter triggers from menu events. Unlike OrderCouponView it
 * does not extend BaseView, and none of its methods use its type parameter.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.view;

import com.velriro.lxq.manager.bean.OrderGoodsBean;
import com.velriro.lxq.manager.callback.SelectionProvider;

public interface OrderGoodsView<T> {
    void openCheckActivity();

    void openPaySanCode(OrderGoodsBean getGoods);

    void confirmReceive();

    void confirmCancel();

    void checkPrinterStatus();

    void showSelectDialog(SelectionProvider selectionProvider);

    void finishLoadMore();

    void isModified();

    void confirmDelete();


}
