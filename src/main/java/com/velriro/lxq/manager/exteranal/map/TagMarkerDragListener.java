/*
 * Logs a marker's title and final position when a drag ends; the start and move callbacks do
 * nothing.
 */
package com.velriro.lxq.manager.exteranal.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

final class TagMarkerDragListener implements BaiduMap.OnMarkerDragListener {
    final TagMapFagmentActivity activity;

    TagMarkerDragListener(TagMapFagmentActivity act) {
        this.activity = act;
    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        if (activity.buffer == null) {
            activity.buffer = new StringBuilder();
        }
        // The activity's buffer is created on first use and cleared with setLength(0) before each
        // message, so earlier text never carries over.
        activity.buffer.setLength(0);
        activity.buffer.append("title:").append(marker.getTitle()).append("经纬度：").append(marker.getPosition().toString());
        activity.storage.log(activity.buffer.toString());
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

}
