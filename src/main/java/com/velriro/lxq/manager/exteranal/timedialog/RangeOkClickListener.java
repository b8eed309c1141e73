/*
 * OK handler for TimeRangeDialog. It delivers the start and end wheel texts as "starTime" and
 * "endTime" to a target fragment implementing TimeOneDialog.ResultListener, then dismisses.
 */
package com.velriro.lxq.manager.exteranal.timedialog;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.velriro.lxq.manager.widget.ToastUtils;

final class RangeOkClickListener implements View.OnClickListener {
    final TimeRangeDialog owner;
    RangeOkClickListener(TimeRangeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Fragment fragment= owner.getTargetFragment();
        if (fragment != null &&fragment instanceof TimeOneDialog.ResultListener && owner.startWheel != null) {
            String starHour = owner.startWheel.getSelectedText();
            String endHour = owner.endWheel.getSelectedText();

            // Compares wheel indexes, not text. Start index 20 with end index 18 shows a toast and
            // returns before dismiss, so the dialog stays open; equal indexes pass.
            if (owner.startWheel.getSelected() > owner.endWheel.getSelected()){
                ToastUtils.show(owner.getContext(),"结束时间要大于开始时间");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("starTime", starHour);
            intent.putExtra("endTime", endHour);
            ((TimeOneDialog.ResultListener) fragment).onResult( owner.getTargetRequestCode(), intent);
        }
        owner.dismiss();
    }
}
