/*
 * Runnable that turns the given city list into a JSON string with fastjson and stores it through
 * CacheStore.saveHotCity, using the activity's appContext.
 */
package com.velriro.lxq.manager.ui;

import com.alibaba.fastjson.JSONArray;
import com.shop.manager.CacheStore;

import java.util.List;

final class CityListSaveTask implements Runnable {
    final CitySelActivity activity;
    /**
     * Raw List holding the CityBean entries taken from the response.
     */
    final List cities;

    CityListSaveTask(CitySelActivity activity, List list) {
        this.activity = activity;
        cities = list;
    }

    @Override
    public final void run() {
        CacheStore.getInstance();
        CacheStore.saveHotCity(activity.appContext,
                JSONArray.toJSONString(cities));
    }
}
