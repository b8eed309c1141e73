/*
 * Click handler that finishes the appointment search activity it was constructed with.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final SearchAppointMentActivity activity;


    BackClickListener(SearchAppointMentActivity activity) {
        this.activity=activity;
    }


    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
