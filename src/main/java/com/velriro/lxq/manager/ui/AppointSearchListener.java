/*
 * Click listener that opens SearchAppointMentActivity from the appointment screen.
 */
package com.velriro.lxq.manager.ui;

import android.content.Intent;
import android.view.View;

import com.velriro.lxq.manager.moudle.searchopt.SearchAppointMentActivity;

final class AppointSearchListener implements View.OnClickListener {

    final Make_AppointMent_Manager appointActivity;

    AppointSearchListener(Make_AppointMent_Manager appointActivity) {
        this.appointActivity = appointActivity;
    }

    @Override
    public final void onClick(View view) {
        // The intent uses the screen's activity field as its context and is started through the
        // appointment activity itself, so the search screen goes on top of it.
        appointActivity.startActivity(new Intent(appointActivity.activity,
                SearchAppointMentActivity.class));
    }
}
