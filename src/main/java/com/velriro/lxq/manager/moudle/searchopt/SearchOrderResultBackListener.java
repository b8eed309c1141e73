/*
 * Closes the order search result screen when its view is clicked, by finishing the activity.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.view.View;

final class SearchOrderResultBackListener implements View.OnClickListener {
    final SearchOrderResulActivity_viewpager activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    SearchOrderResultBackListener(SearchOrderResulActivity_viewpager searchorderresulactivity_viewpager1) {
        activity = searchorderresulactivity_viewpager1;
    }
}
