// Plain stand-in for the Baidu map SDK: no map service behind it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** The map's camera: centre, zoom level and overlook angle. */
public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final float overlook;

    MapStatus(LatLng target, float zoom, float overlook) {
        this.target = target;
        this.zoom = zoom;
        this.overlook = overlook;
    }

    public static final class Builder {
        /** The SDK's default zoom level. */
        private float zoom = 12f;
        private float overlook;

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(null, zoom, overlook);
        }
    }
}
