// Plain stand-in for the Baidu map SDK: no map service behind it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A change to the map's status: a new centre, a zoom step or a zoom level. */
public final class MapStatusUpdate {
    final LatLng target;
    final float zoomBy;
    final Float zoomTo;

    MapStatusUpdate(LatLng target, float zoomBy, Float zoomTo) {
        this.target = target;
        this.zoomBy = zoomBy;
        this.zoomTo = zoomTo;
    }

    /** The status after this change, with the zoom kept within min..max. */
    MapStatus applyTo(MapStatus status, float min, float max) {
        float zoom = zoomTo != null ? zoomTo : status.zoom + zoomBy;
        zoom = Math.max(min, Math.min(max, zoom));
        return new MapStatus(target != null ? target : status.target, zoom, status.overlook);
    }
}
