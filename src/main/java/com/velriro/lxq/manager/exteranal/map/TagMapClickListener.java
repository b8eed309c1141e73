/*
 * Lets the user pick a spot by tapping the map. Each tap moves a single draggable marker, drawn
 * with the location icon at zIndex 15, to the tapped point, and keeps that point in shopLatLng.
 */
package com.velriro.lxq.manager.exteranal.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

final class TagMapClickListener implements BaiduMap.OnMapClickListener {
    final TagMapFagmentActivity activity;

    TagMapClickListener(TagMapFagmentActivity act) {
        this.activity = act;
    }

    @Override
    public boolean onMapPoiClick(MapPoi arg0) {
        return false;
    }

    @Override
    public void onMapClick(LatLng point) {
        //一开始标有自己位置的覆盖物时先移除，在标自己新的位置获取的商户经纬度覆盖物在添加
        if (activity.shopLatLng != null) {
            activity.shopMarker.remove();
        }
        activity.shopLatLng = point;
        MarkerOptions options = new MarkerOptions().position(activity.shopLatLng)
                .icon(activity.locationIcon).perspective(false).anchor(0.5f, 0.5f)
                .rotate(0).zIndex(15).draggable(true);
        activity.shopMarker = (Marker) activity.baiduMap.addOverlay(options);
    }
}
