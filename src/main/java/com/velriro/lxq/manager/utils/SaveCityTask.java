/*
 * Tags each city with an index key taken from the pinyin of its name. It then replaces every
 * stored CityBean row with the list and records the save time in CacheStore.
 */
package com.velriro.lxq.manager.utils;

import com.shop.manager.AppContext;
import com.shop.manager.CacheStore;
import com.velriro.lxq.manager.bean.CityBean;
import com.velriro.lxq.manager.exteranal.letterview.PinyinHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;
import java.util.Locale;

final class SaveCityTask implements Runnable {

	final DataCacheManager manager;
	final List cities;
	final DbUtils db;

	SaveCityTask(DataCacheManager manager, List cities, DbUtils db) {
		this.manager = manager;
		this.cities = cities;
		this.db = db;
	}

	@Override
	public void run() {
		String key;
		PinyinHelper pinyinHelper = PinyinHelper.getInstance();
		for (CityBean bean : (List<CityBean>) cities) {
			// 以城市名拼音首字母作为分组键，非字母归入“热门”
			key = pinyinHelper.getPinyin(bean.getCityname()).substring(0, 1).toUpperCase(Locale.getDefault());
			// For example, a pinyin starting with "s" becomes "S" and passes this single-letter
			// match.
			if (key.matches("[A-Z]")) {
				bean.setKey(key);
			} else {
				bean.setKey("热门");
			}
		}

		try {
			// The cache time is written only if both the delete and the save succeed. A
			// DbException is printed and nothing else is recorded.
			db.deleteAll(CityBean.class);
			db.saveAll(cities);
			CacheStore.getInstance().saveCityCacheTime(AppContext.getInstance(), System.currentTimeMillis());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
