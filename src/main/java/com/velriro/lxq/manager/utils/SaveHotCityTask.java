/*
 * Writes the given hot-city list to CacheStore as JSON with the current time, using the
 * application context.
 */
package com.velriro.lxq.manager.utils;

import com.alibaba.fastjson.JSONArray;
import com.shop.manager.AppContext;
import com.shop.manager.CacheStore;

import java.util.List;

final class SaveHotCityTask implements Runnable {

	final HotCityCallback callback;
	final List cities;

	SaveHotCityTask(HotCityCallback callback, List cities) {
		this.callback = callback;
		this.cities = cities;
	}

	@Override
	public void run() {
		String kcache = JSONArray.toJSONString(cities);
		// Using AppContext keeps this save independent of DataCacheManager's context field.
		CacheStore.getInstance().saveHotCity(AppContext.getInstance(), kcache);
		CacheStore.getInstance().saveHotCityCacheTime(AppContext.getInstance(), System.currentTimeMillis());
	}

}
