/*
 * Runnable that reloads the activity's appointment search history; a DbException from the load is
 * printed and not rethrown, so the calling thread keeps running.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import com.lidroid.xutils.exception.DbException;

final class SearchAppointHistoryLoadTask implements Runnable {
    final SearchAppointMentActivity activity;

    @Override
    public final void run() {
        try {
            activity.loadHistory();
        } catch (DbException dbexception) {
            dbexception.printStackTrace();
        }
    }

    SearchAppointHistoryLoadTask(SearchAppointMentActivity searchappointmentactivity) {
        activity = searchappointmentactivity;
    }
}
