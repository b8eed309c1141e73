/*
 * Runs once on handler3, 50 ms after initListeners, to build the map screen's custom UI. It puts a
 * new ViewMode into the title container and a ViewUIBtn into the map container.
 */
package com.velriro.lxq.manager.exteranal.map;

import android.widget.RelativeLayout;

import com.shop.manager.R;

final class MapInitTask implements Runnable {
    final MapActivity activity;

    MapInitTask(MapActivity act) {
        activity = act;
    }

    public void run() {
        activity.titleContainer = (RelativeLayout) activity.findViewById(R.id.baidu_map_widget_title);
        activity.viewMode = new ViewMode(activity, activity.context, activity.appContext);
        activity.titleContainer.addView(activity.viewMode);
        activity.uiButtons = new ViewUIBtn(activity, activity.context, activity.appContext, activity.baiduMap);
        // Added after the MapView, so the buttons are drawn above the map.
        activity.mapContainer.addView(activity.uiButtons);
    }
}
