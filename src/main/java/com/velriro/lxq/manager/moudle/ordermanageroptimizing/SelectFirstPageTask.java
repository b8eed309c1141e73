/*
 * Runnable that calls onPageSelected(0) on the goods activity's pagerAdapter when run, marking the
 * first page selected.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing;

final class SelectFirstPageTask implements Runnable {
    final OrderManager_GoodsActivity activity;

    SelectFirstPageTask(OrderManager_GoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.pagerAdapter.onPageSelected(0);
    }
}
