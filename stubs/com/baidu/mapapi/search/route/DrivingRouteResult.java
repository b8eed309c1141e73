// Plain stand-in for the Baidu map search SDK: no search service behind it.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/** Result of a driving route search: the routes found, none when error is not NO_ERROR. */
public class DrivingRouteResult extends SearchResult {
    private final List<DrivingRouteLine> routeLines = new ArrayList<DrivingRouteLine>();

    DrivingRouteResult(ERRORNO error) {
        this.error = error;
    }

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }
}
