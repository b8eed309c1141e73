/*
 * After each map status change finishes, enables or disables ViewUIBtn's zoom buttons to match the
 * map's zoom limits.
 */
package com.velriro.lxq.manager.exteranal.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

final class ZoomStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final ViewUIBtn viewUi;

    ZoomStatusListener(ViewUIBtn viewUi) {
        this.viewUi = viewUi;
    }

    public void onMapStatusChangeFinish(MapStatus arg0) {
        float f = arg0.zoom;
        // Exact float comparison: a zoom equal to the maximum disables zoom-in, while any value
        // between the limits leaves both buttons enabled.
        viewUi.btn_zoomin.setEnabled(f != viewUi.map.getMaxZoomLevel());
        viewUi.btn_zoomout.setEnabled(f != viewUi.map.getMinZoomLevel());
    }

    public void onMapStatusChange(MapStatus arg0) {
    }

    public void onMapStatusChangeStart(MapStatus arg0) {
    }
}
