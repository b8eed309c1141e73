/*
 * Closes the order detail screen when its back button is clicked, by calling finish on the
 * activity given at construction.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing;

import android.view.View;

final class OrderGoodsDetailBackListener implements View.OnClickListener {

    final OrderGoodsDetail_Activity activity;

    OrderGoodsDetailBackListener(OrderGoodsDetail_Activity activity){
        this.activity=activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
