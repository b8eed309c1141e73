/*
 * Handles taps on the appointment history list: the final row wipes the whole history, and any
 * other row reruns the search for its keyword.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.SearchAppointMentHistory;
import com.lidroid.xutils.exception.DbException;

final class SearchAppointItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SearchAppointMentActivity activity;

    SearchAppointItemClickListener(SearchAppointMentActivity searchappointmentactivity) {
        activity = searchappointmentactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long i2) {
        // the last row clears the whole history
        if (i == activity.adapter.getCount() - 1) {
            try {
                // deleteAll removes every SearchAppointMentHistory row with no type filter;
                // clearData then empties the list, and if the delete throws the list is left as it
                // was.
                activity.appContext.db.deleteAll(SearchAppointMentHistory.class);
                activity.adapter.clearData(true);
            } catch (DbException dbexception) {
                dbexception.printStackTrace();
            }
        } else {
            // The keyword is written into the search field before showSearchResult, so the field
            // matches the results shown.
            String s = ((SearchAppointMentHistory) activity.adapter.getItem(i)).getTxt();
            activity.searchEdit.setText(s);
            activity.showSearchResult(s);
        }
    }
}
