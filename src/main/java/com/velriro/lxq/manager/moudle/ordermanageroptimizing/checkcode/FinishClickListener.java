/*
 * Click handler that closes the OrderCheckManagerActivity it was built with by calling its finish
 * method when the bound view is tapped.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final OrderCheckManagerActivity activity;

    FinishClickListener(OrderCheckManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
