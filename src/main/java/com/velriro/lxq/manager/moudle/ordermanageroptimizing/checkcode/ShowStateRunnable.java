/*
 * Deferred task posted by loadData that redraws the result activity's banner and button from its
 * current actionState when it runs.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode;

final class ShowStateRunnable implements Runnable {
    final OrderCheck_GoodsResultActivity activity;

    ShowStateRunnable(OrderCheck_GoodsResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showState(activity.actionState);
    }
}
