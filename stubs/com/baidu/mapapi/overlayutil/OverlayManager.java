// Plain stand-in for the Baidu map overlay utilities: no map service behind it.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

/**
 * Base of the route overlays: draws a route line on a BaiduMap. A route line of this stand-in
 * carries no steps or nodes (no search service finds one), so there is nothing to draw or span.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
    final BaiduMap baiduMap;

    OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public final void addToMap() {
    }

    public final void zoomToSpan() {
    }

    /** None of the map's markers belongs to a route overlay, so a click is not consumed. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
