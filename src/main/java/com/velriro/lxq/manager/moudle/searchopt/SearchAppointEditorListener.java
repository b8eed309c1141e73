/*
 * Starts a search from the soft keyboard: when the editor reports action code 3, the activity's
 * search runs on its search field.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchAppointEditorListener implements android.widget.TextView.OnEditorActionListener {
    final SearchAppointMentActivity activity;

    SearchAppointEditorListener(SearchAppointMentActivity searchappointmentactivity) {
        activity = searchappointmentactivity;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        // 3 is the IME "search" action
        if (i == 3) activity.search(activity.searchEdit);
        // Returning false leaves the action unconsumed, so the framework's default handling of it
        // still runs.
        return false;
    }
}
