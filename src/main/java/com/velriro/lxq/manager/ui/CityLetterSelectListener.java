/*
 * Picks a city when the letter index view reports a selection. It reads the item from the
 * activity's letterAdapter and closes through finishWithCity.
 */
package com.velriro.lxq.manager.ui;

import com.velriro.lxq.manager.bean.CityBean;
import com.velriro.lxq.manager.exteranal.letterview.LetterListView;

final class CityLetterSelectListener implements LetterListView.LetterSelectListener {
    final CitySelActivity activity;

    CityLetterSelectListener(CitySelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLetterSelected(int position) {
        // The reported position is one ahead of the adapter index, so position 1 reads item 0.
        CityBean cityBean = (CityBean) activity.letterAdapter.getItem(position - 1);
        if (cityBean != null) {
            CitySelActivity.finishWithCity(activity, cityBean.getCityname(), cityBean.getCitycode());
        }
    }
}
