// Plain stand-in for the Baidu map SDK: no map service behind it.
package com.baidu.mapapi.map;

import android.view.View;

/** An icon for markers and info windows: a drawable resource or a view. */
public final class BitmapDescriptor {
    int resourceId;
    View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    /** Drops the icon's source. */
    public void recycle() {
        resourceId = 0;
        view = null;
    }
}
