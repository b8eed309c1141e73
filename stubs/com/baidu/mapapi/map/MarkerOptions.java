// Plain stand-in for the Baidu map SDK: no map service behind it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** How to build a Marker; BaiduMap.addOverlay turns it into one. */
public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    boolean perspective = true;
    float anchorX = 0.5f;
    float anchorY = 1f;
    float rotate;
    int zIndex;
    boolean draggable;

    /**
     * A null position or icon is stored here, whereas the Baidu SDK throws
     * IllegalArgumentException for either.
     */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions perspective(boolean perspective) {
        this.perspective = perspective;
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    public MarkerOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
