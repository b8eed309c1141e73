package com.velriro.lxq.manager.exteranal.map;

import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MyLocationData;

final class MapHandlerCallback implements Handler.Callback {
    final MapActivity activity;

    MapHandlerCallback(MapActivity act) {
        activity = act;
    }

    /**
     * Message 161 is a location fix: it is drawn on the location layer and the "定位中" dialog
     * closes. Returning false lets the Handler's own handleMessage run as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 161:
                BDLocation location = activity.appContext.lastLocation;
                if (location != null) {
                    activity.baiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(location.getRadius())
                            .latitude(location.getLatitude()).longitude(location.getLongitude()).build());
                }
                activity.dismissLoading();
                break;
        }
        return false;
    }
}
