// Plain stand-in for the Baidu location SDK: no service or device behind it.
package com.baidu.location;

/** One location fix. No fix is ever produced here, as no positioning service exists. */
public class BDLocation {
    /** Location type of a GPS fix. */
    public static final int TypeGpsLocation = 61;
    /** Location type of a network fix. */
    public static final int TypeNetWorkLocation = 161;

    private int locType;
    private double latitude;
    private double longitude;
    private float radius;
    private float speed;
    private int satelliteNumber;
    private String addrStr;
    private String city;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getSpeed() {
        return speed;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }
}
