/*
 * Closes the order history screen when its view is clicked, by finishing the activity.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.view.View;

final class SearchOrderHistoryBackListener implements View.OnClickListener {
    final SearchOrderHistoryActivity activity;

    SearchOrderHistoryBackListener(SearchOrderHistoryActivity searchorderhistoryactivity1) {
        activity = searchorderhistoryactivity1;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
