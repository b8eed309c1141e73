/*
 * Click handler that closes the OrderCheck_GoodsResultActivity it was built with by calling its
 * finish method whenever the bound view is tapped.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode;

import android.view.View;

final class GoodsFinishClickListener implements View.OnClickListener {
    final OrderCheck_GoodsResultActivity activity;

    GoodsFinishClickListener(OrderCheck_GoodsResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
