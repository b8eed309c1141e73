// Plain stand-in for the Baidu location SDK: no positioning service or device behind it; a fix
// that the host hands to LocationClient.offer() is delivered.
package com.baidu.location;

/** Receives location fixes from a LocationClient: those the host hands in. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
