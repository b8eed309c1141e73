// Plain stand-in for the Baidu map SDK: no map service behind it.
package com.baidu.mapapi.map;

/** Start-up options of a MapView. */
public final class BaiduMapOptions {
    MapStatus mapStatus;
    boolean zoomControlsEnabled = true;

    public BaiduMapOptions mapStatus(MapStatus status) {
        mapStatus = status;
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }
}
