// Plain stand-in for the Baidu map SDK: no map service behind it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.widget.FrameLayout;

/** A plain view holding its BaiduMap; with no map engine it draws no tiles. */
public class MapView extends FrameLayout {
    private final BaiduMap map;

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        map = new BaiduMap(options != null ? options.mapStatus : null);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Clears the map's markers and info window. */
    public void onDestroy() {
        map.clear();
    }
}
