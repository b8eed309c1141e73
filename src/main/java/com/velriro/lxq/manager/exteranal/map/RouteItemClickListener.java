/*
 * Applies the policy chosen in the option list, then hides the list and reruns the route search.
 */
package com.velriro.lxq.manager.exteranal.map;

import android.view.View;
import android.widget.AdapterView;

final class RouteItemClickListener implements AdapterView.OnItemClickListener {
    private final ViewMode viewMode;

    RouteItemClickListener(ViewMode viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The row position indexes t_policy or d_policy, so rows must line up with those arrays;
        // other search types keep the old policy.
        if (viewMode.searchType == 1) {
            viewMode.mTransitPolicy = viewMode.t_policy[arg2];
        } else if (viewMode.searchType == 2) {
            viewMode.mDrivingPolicy = viewMode.d_policy[arg2];
        }
        viewMode.hideLsitView();
        viewMode.routeSearch();
    }
}
