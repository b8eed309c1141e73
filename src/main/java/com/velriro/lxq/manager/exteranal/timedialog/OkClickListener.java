/*
 * OK handler for TimeOneDialog. When the target fragment implements ResultListener and the wheel
 * exists, it sends the selected text as the "starTime" extra with the target request code, then
 * dismisses.
 */
package com.velriro.lxq.manager.exteranal.timedialog;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

final class OkClickListener implements View.OnClickListener {
    final TimeOneDialog owner;
    OkClickListener(TimeOneDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Fragment fragment= owner.getTargetFragment();
        if (fragment != null &&fragment instanceof TimeOneDialog.ResultListener && owner.wheelView != null) {
            String starHour = owner.wheelView.getSelectedText();
            Intent intent = new Intent();

            intent.putExtra("starTime", starHour);

            ((TimeOneDialog.ResultListener) fragment).onResult( owner.getTargetRequestCode(), intent);
        }
        // Dismissal runs even when no result was delivered, for example when no target fragment
        // was set.
        owner.dismiss();
    }
}
