/*
 * Opens an info window over a tapped marker, with text taken from the MarkerInfo stored in the
 * marker's extra bundle under "info". It also records the marker's position as the activity's
 * shopLatLng. Markers without an extra bundle get no window.
 */
package com.velriro.lxq.manager.exteranal.map;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.shop.manager.R;
import com.velriro.lxq.manager.bean.MarkerInfo;
import com.velriro.lxq.manager.bean.Terminal;

final class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final MapActivity activity;

    MarkerClickListener(MapActivity act) {
        activity = act;
    }

    public boolean onMarkerClick(final Marker marker) {
        Bundle extraInfo = marker.getExtraInfo();
        if (extraInfo != null) {
            // Expects a MarkerInfo under "info", as MapActivity stores it when adding the shop
            // marker.
            final MarkerInfo info = (MarkerInfo) extraInfo.get("info");
            TextView tips = new TextView(activity.getApplicationContext());
            tips.setBackgroundResource(R.drawable.location_tips);
            tips.setPadding(30, 20, 30, 50);
            // For terminal maps (routeType 1) the text is the terminal's name plus its address
            // from the nested Terminal; otherwise it is only the name.
            if (activity.routeType == 1) {
                Terminal terminal = info.getmTerminal();
                tips.setText(terminal.getDianweiname() + "\n" + "地址：" + terminal.getAddress());
            } else {
                tips.setText(info.getName());
            }
            LatLng ll = marker.getPosition();
            activity.storage.log("ll---onclick--" + ll.toString());
            // Overwrites the shared shopLatLng, so it now holds the last tapped marker rather than
            // the intent's shop.
            activity.shopLatLng = ll;
            InfoWindow.OnInfoWindowClickListener listener = new InfoWindowClickListener(this);
            // The bubble view becomes a bitmap shown -47 pixels off the marker position
            // vertically; tapping it hides it again.
            InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(tips), ll, -47, listener);
            activity.baiduMap.showInfoWindow(mInfoWindow);
        }
        // Returns true for every marker, including ones without extra info.
        return true;
    }
}
