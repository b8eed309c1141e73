/*
 * Runnable that stores a keyword in the appointment search history unless an identical entry
 * exists, then reloads the list. It first looks for a row with the same txt and type "1"; only
 * when none is found does it save a new type 1 row stamped with the current time and reload.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import com.velriro.lxq.manager.bean.SearchAppointMentHistory;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

final class SearchAppointHistorySaveTask implements Runnable {
    final SearchAppointMentActivity activity;
    final String keyword;

    @Override
    public final void run() {
        Selector selector = Selector.from(SearchAppointMentHistory.class);
        selector.where("txt", "=", keyword).and("type", "=", "1");
        try {
            // only store keywords that are not yet in the history
            if (activity.appContext.db.findFirst(selector) == null) {
                SearchAppointMentHistory searchappointmenthistory = new SearchAppointMentHistory();
                // The time is kept as the decimal string of System.currentTimeMillis.
                searchappointmenthistory.setTime((new StringBuilder()).append(System.currentTimeMillis()).toString());
                searchappointmenthistory.setTxt(keyword);
                searchappointmenthistory.setType(1);
                activity.appContext.db.save(searchappointmenthistory);
                // Reloading happens only after a save, so a repeated keyword leaves the list
                // untouched.
                activity.loadHistory();
            }
        } catch (DbException dbexception) {
            // A failure in the lookup, the save or the reload is printed and swallowed.
            dbexception.printStackTrace();
        }
    }

    SearchAppointHistorySaveTask(SearchAppointMentActivity searchappointmentactivity, String s) {
        activity = searchappointmentactivity;
        keyword = s;
    }
}
