/*
 * Starts an order history search when its view is clicked, passing the activity's search field so
 * its current text is the query.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.view.View;

final class SearchOrderHistoryClickListener implements View.OnClickListener {
    final SearchOrderHistoryActivity activity;

    @Override
    public final void onClick(View view) {
        activity.search(activity.searchEdit);
    }

    SearchOrderHistoryClickListener(SearchOrderHistoryActivity searchorderhistoryactivity1) {
        activity = searchorderhistoryactivity1;
    }
}
