/*
 * Closes any open info window when the user taps the map; POI taps return false and do nothing
 * else.
 */
package com.velriro.lxq.manager.exteranal.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

final class MapClickListener implements BaiduMap.OnMapClickListener {
    final MapActivity activity;

    MapClickListener(MapActivity act) {
        activity = act;
    }

    public void onMapClick(LatLng arg0) {
        activity.baiduMap.hideInfoWindow();
    }

    public boolean onMapPoiClick(MapPoi arg0) {
        return false;
    }
}
