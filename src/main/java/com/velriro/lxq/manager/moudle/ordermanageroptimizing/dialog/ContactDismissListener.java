/*
 * Click listener for the contact dialog's cancel button that only closes the dialog.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.dialog;

import android.view.View;

final class ContactDismissListener implements View.OnClickListener {
    final ContactDialog dialog;

    ContactDismissListener(ContactDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
