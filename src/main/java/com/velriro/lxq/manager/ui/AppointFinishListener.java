/*
 * Click listener that closes the appointment activity it was built with by calling finish on it.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class AppointFinishListener implements View.OnClickListener {

    final Make_AppointMent_Manager appointActivity;

    AppointFinishListener(Make_AppointMent_Manager appointActivity) {
        this.appointActivity = appointActivity;
    }

    @Override
    public final void onClick(View view) {
        appointActivity.finish();
    }
}
