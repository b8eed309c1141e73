/*
 * Extends kale.adapter.b_2 for OrderGoodsBean and answers b() by delegating to
 * GoodsOrderListFragment.createOrderAdapter with this instance, so the fragment picks the a_2
 * object used.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.coupon;

import android.support.annotation.NonNull;

import com.velriro.lxq.manager.bean.OrderGoodsBean;

final class OrderGoodsAdapter extends kale.adapter.b_2<OrderGoodsBean> {
    final GoodsOrderListFragment owner;

    OrderGoodsAdapter(GoodsOrderListFragment owner) {
        this.owner = owner;
    }

    @NonNull
    @Override
    public final kale.adapter.a.a_2 b() {
        return owner.createOrderAdapter(this);
    }
}
