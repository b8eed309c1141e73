// Plain stand-in for the Baidu location SDK: no service or device behind it.
package com.baidu.location;

/** Receives location fixes from a LocationClient. This stand-in client never delivers one. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
