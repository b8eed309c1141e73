/*
 * Close button of the coupon editor: the activity finishes only when showUnsavedDialog returns
 * false, and stays open when it returns true.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class CouponsEditCloseListener implements View.OnClickListener {
    final Coupons_Edt activity;

    CouponsEditCloseListener(Coupons_Edt activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.showUnsavedDialog()) {
            activity.finish();
        }
    }
}
