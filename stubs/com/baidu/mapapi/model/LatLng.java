// Plain stand-in for the Baidu map SDK: no map service behind it.
package com.baidu.mapapi.model;

import java.io.Serializable;

/** A latitude/longitude pair. */
public class LatLng implements Serializable {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
