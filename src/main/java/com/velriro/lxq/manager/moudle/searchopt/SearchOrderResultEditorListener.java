/*
 * Lets the keyboard's search key rerun the order search on the result screen: action code 3 calls
 * submitSearch.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchOrderResultEditorListener implements android.widget.TextView.OnEditorActionListener {
    final SearchOrderResulActivity_viewpager activity;

    SearchOrderResultEditorListener(SearchOrderResulActivity_viewpager searchorderresulactivity_viewpager1) {
        activity = searchorderresulactivity_viewpager1;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        // 3 is the IME "search" action
        if (i == 3) {
            activity.submitSearch();
        }
        // Returning false leaves the action unconsumed, so default editor handling still runs.
        return false;
    }
}
