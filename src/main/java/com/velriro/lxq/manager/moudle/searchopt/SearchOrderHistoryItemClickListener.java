/*
 * Handles taps on the order history list: the final row deletes the history of the activity's
 * current historyType, and any other row opens results for its keyword.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.SearchHistory;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

final class SearchOrderHistoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SearchOrderHistoryActivity activity;

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long i2) {
        // the last row clears the history of the current type
        if (i == activity.adapter.getCount() - 1) {
            try {
                // Only rows whose type equals historyType are deleted, so histories of other types
                // survive; the list is cleared only after the delete succeeds.
                activity.appContext.db.delete(SearchHistory.class, WhereBuilder.b("type", "=", Integer.valueOf(activity.historyType)));
                activity.adapter.clearData(true);
            } catch (DbException dbexception) {
                dbexception.printStackTrace();
            }
        } else {
            String s = ((SearchHistory) activity.adapter.getItem(i)).getTxt();
            // Unlike the appointment list, the keyword is not copied into the search field here;
            // openResult receives it directly.
            activity.openResult(s);
        }
    }

    SearchOrderHistoryItemClickListener(SearchOrderHistoryActivity searchorderhistoryactivity1) {
        activity = searchorderhistoryactivity1;
    }
}
