/*
 * Handles taps in the search result list. The tapped position indexes activity.searchAdapter, and
 * a non-null CityBean's name and code go to finishWithCity.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.CityBean;

final class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CitySelActivity activity;

    CityItemClickListener(CitySelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i,
                                  long l) {
        CityBean cityBean = (CityBean) activity.searchAdapter.getItem(i);
        // If there is no item at that index, the activity stays open.
        if (cityBean != null) {
            CitySelActivity.finishWithCity(activity, cityBean.getCityname(), cityBean.getCitycode());
        }
    }
}
