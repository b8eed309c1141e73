/*
 * Receives the getCityCode answer. A non-null CityBean sets the activity's cityCode and cityName,
 * then enables the location text and shows the name, so CityLocateClickListener can act on a tap.
 */
package com.velriro.lxq.manager.ui;

import com.velriro.lxq.manager.bean.CityBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class CityResultCallback extends SimpleResultCallback {
    final CitySelActivity activity;

    CityResultCallback(CitySelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ResultObj resultObj, int t) {
        if (resultObj != null) {
            CityBean bean = resultObj.getJsonCity();
            // A null response or bean leaves the location view disabled and unchanged.
            if (bean != null) {
                activity.cityCode = bean.getCitycode();
                activity.cityName = bean.getCityname();

                activity.locationText.setEnabled(true);
                activity.locationText.setText(activity.cityName);
            }
        }
    }
}
