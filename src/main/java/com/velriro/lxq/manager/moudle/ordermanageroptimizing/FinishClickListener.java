/*
 * Click listener that closes the orders manager screen by calling finish on the activity it was
 * built with.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final OrdersManagerActivity activity;

    FinishClickListener(OrdersManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
