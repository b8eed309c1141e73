/*
 * Routes a click on its view to the activity's search, passing the activity's search field so the
 * typed text becomes the query.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.view.View;

final class SearchAppointButtonListener implements View.OnClickListener {
    final SearchAppointMentActivity activity;

    SearchAppointButtonListener(SearchAppointMentActivity searchappointmentactivity) {
        activity = searchappointmentactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.search(activity.searchEdit);
    }
}
