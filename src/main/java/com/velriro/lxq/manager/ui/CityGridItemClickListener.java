/*
 * Finishes city selection when a grid cell is tapped. It looks up the CityBean at the tapped
 * position in the activity's cityAdapter and passes its name and code to
 * CitySelActivity.finishWithCity.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.CityBean;

final class CityGridItemClickListener implements AdapterView.OnItemClickListener {
    final CitySelActivity activity;

    CityGridItemClickListener(CitySelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position,
                                  long id) {
        CityBean cityBean = (CityBean) activity.cityAdapter
                .getItem(position);
        // With no item at that position nothing is returned and the screen stays open.
        if (cityBean != null) {
            CitySelActivity.finishWithCity(activity, cityBean.getCityname(),
                    cityBean.getCitycode());
        }
    }
}
