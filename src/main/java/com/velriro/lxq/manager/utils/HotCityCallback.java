/*
 * Handles the asynchronous hot-city reply. With result code 1 and a non-empty city list, it queues
 * SaveHotCityTask on TaskExecutor, which writes the list to CacheStore as JSON with a new
 * timestamp.
 */
package com.velriro.lxq.manager.utils;

import com.velriro.lxq.manager.bean.CityBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

import java.util.List;

final class HotCityCallback extends OkHttpUtils.ResultCallback {

	final DataCacheManager manager;

	HotCityCallback(DataCacheManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void onError(Request request, Exception e) {

	}

	@Override
	public void onResponse(Object response) {
		GetResult result = (GetResult) response;
		if (result != null && result.getResultCode() == 1) {
			ResultObj obj = result.getResultObj();
			if (obj != null) {
				List<CityBean> list = obj.getJsonCityList();
				if (list != null && list.size() > 0) {
					TaskExecutor.getInstance();
					// Unlike CityCallback, this stores the list as JSON in CacheStore instead of
					// in the city database.
					TaskExecutor.execute(new SaveHotCityTask(this, list));
				}
			}
		}
	}

	@Override
	public void onParseError(String err, int code) {
		super.onParseError(err, code);
	}
}
