/*
 * Refreshes the appointment history list when a message whose what is 1001 arrives, handing the
 * activity's historyList to its adapter.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.os.Handler;
import android.os.Message;

final class SearchAppointHandlerCallback implements Handler.Callback {
    final SearchAppointMentActivity activity;

    @Override
    public final boolean handleMessage(Message message) {
        // Other messages are ignored and a null adapter is skipped; returning false lets the
        // Handler's own handleMessage run as well.
        if (message.what == 1001)
            if (activity.adapter != null)
                activity.adapter.addData(activity.historyList, false);
        return false;
    }

    SearchAppointHandlerCallback(SearchAppointMentActivity searchappointmentactivity) {
        activity = searchappointmentactivity;
    }
}
