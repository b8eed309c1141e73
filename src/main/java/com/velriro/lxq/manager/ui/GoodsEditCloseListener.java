/*
 * Close button of the goods editor: when showUnsavedDialog returns false the activity finishes,
 * otherwise it stays open.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class GoodsEditCloseListener implements View.OnClickListener {
    final Goods_Edt activity;

    GoodsEditCloseListener(Goods_Edt activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.showUnsavedDialog()) {
            activity.finish();
        }
    }
}
