/*
 * Opens the order detail activity for the tapped row of the coupon list and passes along that
 * row's order number.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.coupon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.OrderCouponBean;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.OrderCouponAndEventDetail_Activity;

final class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final CouponListFragment fragment;

    CouponItemClickListener(CouponListFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes straight into the adapter's data list, so the list order must match
        // the order of the rows on screen.
        OrderCouponBean order = (OrderCouponBean) fragment.adapter.getData().get(position);
        // A null entry at that position does nothing: no activity starts.
        if (order != null) {
            Intent intent = new Intent(fragment.context, OrderCouponAndEventDetail_Activity.class);
            // The order number is passed under the extra key orderNumber.
            intent.putExtra("orderNumber", order.getOrderNumber());
            fragment.startActivity(intent);
        }
    }
}
