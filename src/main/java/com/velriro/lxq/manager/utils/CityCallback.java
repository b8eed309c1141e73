/*
 * Receives the asynchronous reply to the full city-list request. When the server reports result
 * code 1 and a non-empty city list, it passes that list, with the application's DbUtils, to
 * DataCacheManager.requestCity, which queues it for database storage.
 */
package com.velriro.lxq.manager.utils;

import com.shop.manager.AppContext;
import com.velriro.lxq.manager.bean.CityBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

import java.util.List;

final class CityCallback extends OkHttpUtils.ResultCallback {

	final DataCacheManager manager;

	CityCallback(DataCacheManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void onError(Request request, Exception e) {

	}

	@Override
	public void onResponse(Object response) {
		// The cast relies on the request being sent with GetResult as its result class, as
		// DataCacheManager.requestCity does. A null result or any other result code leaves the
		// stored cities untouched.
		GetResult result = (GetResult) response;
		if (result != null && result.getResultCode() == 1) {
			ResultObj obj = result.getResultObj();
			if (obj != null) {
				List<CityBean> list = obj.getJsonCityList();
				if (list != null && list.size() > 0) {
					manager.requestCity(list, AppContext.getInstance().dbUtils);
				}
			}
		}
	}

	@Override
	public void onParseError(String err, int code) {
		super.onParseError(err, code);
	}
}
