/*
 * Tapping the located-city view finishes selection with the activity's cityName and cityCode,
 * which CityResultCallback fills once the located name is resolved.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

import com.velriro.lxq.manager.utils.CommonUtils;

final class CityLocateClickListener implements View.OnClickListener {
    final CitySelActivity activity;

    CityLocateClickListener(CitySelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // While no city name is known, the tap does nothing.
        if (!CommonUtils.mUtils.isEmptys(activity.cityName)) {
            CitySelActivity.finishWithCity(activity, activity.cityName, activity.cityCode);
        }
    }
}
