/*
 * Lets the keyboard's search key start an order history search: action code 3 runs the activity's
 * search on its search field.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchOrderHistoryEditorListener implements android.widget.TextView.OnEditorActionListener {
    final SearchOrderHistoryActivity activity;

    SearchOrderHistoryEditorListener(SearchOrderHistoryActivity searchorderhistoryactivity1) {
        activity = searchorderhistoryactivity1;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        // 3 is the IME "search" action
        if (i == 3) 
            activity.search(activity.searchEdit);
        // Returning false does not consume the action, so default editor handling still follows.
        return false;
    }
}
