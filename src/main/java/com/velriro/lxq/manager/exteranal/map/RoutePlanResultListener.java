/*
 * Receives the Baidu route-plan results for driving, transit and walking searches. Each result is
 * passed unchanged to ViewMode.setSearchResult, so ViewMode handles all three route types through
 * the same method name.
 */
package com.velriro.lxq.manager.exteranal.map;

import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

final class RoutePlanResultListener implements OnGetRoutePlanResultListener {
    private final ViewMode viewMode;

    RoutePlanResultListener(ViewMode viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        viewMode.setSearchResult(result);
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        viewMode.setSearchResult(result);
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        viewMode.setSearchResult(result);
    }
}
