/*
 * Runnable that adds a keyword to the order search history under the activity's current
 * historyType unless that pair is already stored, then reloads the list. The same keyword may be
 * kept once per type, since the duplicate check matches both txt and type.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import com.velriro.lxq.manager.bean.SearchHistory;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

final class SearchOrderHistorySaveTask implements Runnable {
    final SearchOrderHistoryActivity activity;
    final String keyword;

    SearchOrderHistorySaveTask(SearchOrderHistoryActivity searchorderhistoryactivity1,
                               String s) {
        activity = searchorderhistoryactivity1;
        keyword = s;
    }

    @Override
    public final void run() {
        Selector selector = Selector.from(SearchHistory.class);
        selector.where("txt", "=", keyword).and("type", "=", Integer.valueOf(activity.historyType));
        try {
            // only store keywords that are not yet in the history
            if (activity.appContext.db.findFirst(selector) == null) {
                SearchHistory searchhistory = new SearchHistory();
                // The timestamp is stored as the decimal string of System.currentTimeMillis.
                searchhistory.setTime((new StringBuilder()).append(System.currentTimeMillis()).toString());
                searchhistory.setTxt(keyword);
                searchhistory.setType(activity.historyType);
                activity.appContext.db.save(searchhistory);
                // The reload runs only after a new row is saved; any database error is printed and
                // swallowed.
                activity.loadHistory();
            }
        } catch (DbException dbexception) {
            dbexception.printStackTrace();
        }
    }
}
