/*
 * Runnable that shows the result tabs for the activity's keyword, reading keyword when it runs
 * rather than when it is built.
 */
package com.velriro.lxq.manager.moudle.searchopt;

final class SearchOrderResultLoadTask implements Runnable {
    final SearchOrderResulActivity_viewpager activity;

    @Override
    public final void run() {
        activity.showTab(activity.keyword);
    }

    SearchOrderResultLoadTask(SearchOrderResulActivity_viewpager searchorderresulactivity_viewpager1) {
        activity = searchorderresulactivity_viewpager1;
    }
}
