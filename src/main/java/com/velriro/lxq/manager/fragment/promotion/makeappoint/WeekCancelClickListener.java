/*
 * Closes the week dialog without touching dateText; selections already toggled stay in the shared
 * week list.
 */
package com.velriro.lxq.manager.fragment.promotion.makeappoint;

import android.view.View;

import com.velriro.lxq.manager.utils.BottomDialog;

final class WeekCancelClickListener implements View.OnClickListener {
    final AppointmentDetailFragment fragment;
    final BottomDialog dialog;

    WeekCancelClickListener(final AppointmentDetailFragment fragment2, final BottomDialog dialog2) {
        fragment = fragment2;
        dialog = dialog2;
    }

    @Override
    public final void onClick(final View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
