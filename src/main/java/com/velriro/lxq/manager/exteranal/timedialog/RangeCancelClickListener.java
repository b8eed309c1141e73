/*
 * Cancel button handler for TimeRangeDialog. It dismisses the dialog without reporting any times.
 */
package com.velriro.lxq.manager.exteranal.timedialog;

import android.view.View;

final class RangeCancelClickListener implements View.OnClickListener {
    final TimeRangeDialog owner;
    RangeCancelClickListener(TimeRangeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
