/*
 * Switches ViewMode to search type 3 and reruns the route search.
 */
package com.velriro.lxq.manager.exteranal.map;

import android.view.View;

/**
 * <p>路线搜索点击事件</p>
 */

final class RouteSearchClickListener implements View.OnClickListener {
    private final ViewMode viewMode;

    RouteSearchClickListener(ViewMode viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    public void onClick(View v) {
        // A tap while already in type 3 does nothing, so the same search is not started twice.
        if (viewMode.searchType == 3) return;
        viewMode.hideLsitView();
        viewMode.setSearchType(3);
        viewMode.routeSearch();
    }
}
