/*
 * Cancel button handler for TimeOneDialog. It dismisses the dialog without calling the target
 * fragment's ResultListener.
 */
package com.velriro.lxq.manager.exteranal.timedialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final TimeOneDialog owner;
    CancelClickListener(TimeOneDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
