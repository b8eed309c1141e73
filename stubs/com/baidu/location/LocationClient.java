// Plain stand-in for the Baidu location SDK: no positioning service or device behind it; a fix
// that the host hands in with offer() is delivered to the listeners.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Location client. It keeps its listeners, options and started state. With no positioning
 * service, start and requestLocation deliver to the listeners the fix handed in with offer(), as
 * a device would, once; with none handed in nothing arrives and callers keep their own default
 * coordinates.
 */
public class LocationClient {
    private static BDLocation pending;

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    /** Hands in the next fix, the way a positioning device would deliver one. */
    public static synchronized void offer(BDLocation location) {
        pending = location;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for one fix: the one handed in, if any. */
    public void requestLocation() {
        deliver();
    }

    private void deliver() {
        BDLocation location;
        synchronized (LocationClient.class) {
            location = pending;
            pending = null;
        }
        if (location != null) {
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    }
}
