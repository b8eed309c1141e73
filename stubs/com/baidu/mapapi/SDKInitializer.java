// Plain stand-in for the Baidu map SDK: no map service behind it.
package com.baidu.mapapi;

import android.content.Context;

/** Map SDK start-up. There is no key check or map engine to start, so this does nothing. */
public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
