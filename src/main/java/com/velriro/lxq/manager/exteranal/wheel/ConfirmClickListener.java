/*
 * Reads the year, month and day shown in three wheel views when the confirm button is tapped, and
 * hands the zero-padded date to the fragment's target fragment. The date travels as the Intent
 * extra "date" through TimeOneDialog.ResultListener.onResult, together with the host's target
 * request code. A target that does not implement that interface, or a missing target, gets
 * nothing.
 */
package com.velriro.lxq.manager.exteranal.wheel;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;

import com.velriro.lxq.manager.exteranal.timedialog.TimeOneDialog;

public final class ConfirmClickListener implements View.OnClickListener {
    final Fragment fragment;
    final AbWheelView yearWheel;
    final AbWheelView monthWheel;
    final AbWheelView dayWheel;

    public ConfirmClickListener(Fragment fragment, AbWheelView yearWheel, AbWheelView monthWheel, AbWheelView dayWheel) {
        this.fragment = fragment;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
    }

    @Override
    public final void onClick(View v) {
        // Only a DialogFragment host is dismissed; a plain Fragment host stays on screen, but the
        // result is still delivered.
        if (fragment instanceof DialogFragment) {
            DialogFragment dialog = (DialogFragment) fragment;
            dialog.dismiss();
        }
        int pickerYear = yearWheel.getCurrentItem();
        String year = yearWheel.getAdapter().getItem(
                pickerYear);// 得到滚动到中间的"年"数据
        int pickerMonth = monthWheel.getCurrentItem();
        String month = monthWheel.getAdapter().getItem(
                pickerMonth);// "月
        int pickerDay = dayWheel.getCurrentItem();
        String day = dayWheel.getAdapter().getItem(
                pickerDay);// "日"

        // If the adapters return "2024", "3" and "7", the joined text "2024-3-7" is padded to
        // "2024-03-07" before it is sent.
        Fragment targetFragment = fragment.getTargetFragment();
        if (targetFragment != null) {
            if (targetFragment instanceof TimeOneDialog.ResultListener) {
                ((TimeOneDialog.ResultListener) targetFragment).onResult(fragment.getTargetRequestCode(), new Intent().putExtra("date", DateUtils.padDate(year + "-" + month + "-" + day)));
            }
        }
    }
}
