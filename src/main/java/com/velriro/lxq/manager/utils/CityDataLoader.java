package com.velriro.lxq.manager.utils;

import com.alibaba.fastjson.JSONArray;
import com.shop.manager.AppContext;
import com.velriro.lxq.manager.bean.CityBean;

import java.io.IOException;
import java.util.List;

/**
 * City list for a first run, before the city table exists: read from the bundled asset named
 * after the allCity request, like the other bundled lists, and stored in the database.
 */
public final class CityDataLoader {

    private CityDataLoader() {
    }

    /**
     * Null when the asset is missing or holds no cities.
     */
    public static List<CityBean> loadCities(AppContext app) {
        try {
            String json = FileUtils.mUtils.InputStreamToString(app.getAssets().open("allCity.json"));
            List<CityBean> cities = JSONArray.parseArray(json, CityBean.class);
            if (cities == null || cities.isEmpty()) {
                return null;
            }
            return DataCacheManager.mUtils.requestCity(cities, app.dbUtils);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
