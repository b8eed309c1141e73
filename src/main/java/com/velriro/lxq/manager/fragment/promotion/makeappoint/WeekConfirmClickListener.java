/*
 * Closes the week dialog and rewrites the fragment's weekday summary from the shared list it
 * toggled; if no day is selected, that step toasts the hint.
 */
package com.velriro.lxq.manager.fragment.promotion.makeappoint;

import android.view.View;

import com.velriro.lxq.manager.utils.BottomDialog;

import java.util.List;

final class WeekConfirmClickListener implements View.OnClickListener {
    final AppointmentDetailFragment fragment;
    final BottomDialog dialog;
    final List weeks;
    WeekConfirmClickListener(final AppointmentDetailFragment fragment2, final BottomDialog dialog2, final
    List weeks) {
        fragment = fragment2;
        dialog = dialog2;
        this.weeks = weeks;
    }

    @Override
    public final void onClick(final View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        fragment.updateWeekSummary(weeks);
    }
}
