// Plain stand-in for the Baidu map SDK: no map service behind it.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/** A marker kept by the BaiduMap it was added to. */
public final class Marker {
    private final BaiduMap map;
    private LatLng position;
    final BitmapDescriptor icon;
    final float anchorX;
    final float anchorY;
    final float rotate;
    final int zIndex;
    final boolean perspective;
    final boolean draggable;
    private Bundle extraInfo;

    Marker(BaiduMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        icon = options.icon;
        anchorX = options.anchorX;
        anchorY = options.anchorY;
        rotate = options.rotate;
        zIndex = options.zIndex;
        perspective = options.perspective;
        draggable = options.draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    /** No marker here is given a title, so this is null. */
    public String getTitle() {
        return null;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** Takes this marker off its map. */
    public void remove() {
        map.markers.remove(this);
    }
}
