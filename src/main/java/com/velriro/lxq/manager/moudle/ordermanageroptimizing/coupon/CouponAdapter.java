/*
 * Adapter for the coupon order list; it hands the work of building its item handler to the
 * fragment that owns it, so item layout and binding live in one place.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.coupon;

import android.support.annotation.NonNull;

import com.velriro.lxq.manager.bean.OrderCouponBean;

final class CouponAdapter extends kale.adapter.b_2<OrderCouponBean> {
    /**
     * The owning fragment, which supplies each item handler through createAdapter.
     */
    final CouponListFragment fragment;

    CouponAdapter(CouponListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    @NonNull
    public final kale.adapter.a.a_2 b() {
        // Each call asks the fragment for a new CouponListHolder wrapped around this adapter.
        return fragment.createAdapter(this);
    }
}
