/*
 * Reruns the order search when its view is clicked by calling the activity's submitSearch, the
 * same path the keyboard's search action takes.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.view.View;

final class SearchOrderResultSearchListener implements View.OnClickListener {
       final SearchOrderResulActivity_viewpager activity;

           SearchOrderResultSearchListener(SearchOrderResulActivity_viewpager searchorderresulactivity_viewpager1) {
                   activity = searchorderresulactivity_viewpager1;
               }

           @Override
           public final void onClick(View view) {
               activity.submitSearch();
           }
}
