/*
 * Hides the map's info window when the user taps it, reaching the map through the owning marker
 * listener's activity.
 */
package com.velriro.lxq.manager.exteranal.map;

import com.baidu.mapapi.map.InfoWindow;

final class InfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
    final MarkerClickListener parent;

    InfoWindowClickListener(MarkerClickListener markerClickListener) {
        parent = markerClickListener;
    }

    public void onInfoWindowClick() {
        parent.activity.baiduMap.hideInfoWindow();
    }
}
