/*
 * Click listener for the refund dialog's cancel button that only closes the dialog.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.dialog;

import android.view.View;

final class PayDismissListener implements View.OnClickListener {
    final PayDialog dialog;

    PayDismissListener(PayDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
