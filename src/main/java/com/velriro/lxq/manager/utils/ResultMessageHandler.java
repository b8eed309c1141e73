/*
 * Stores the replies to the ApiClient requests that DataCacheManager sends through its shared
 * WeakHandler, choosing the branch by msg.what. Most branches unwrap a GetResult, take one list
 * from its ResultObj and write it to CacheStore as JSON, some with a refresh timestamp. City lists
 * instead go to DataCacheManager.requestCity for database storage. Every write uses the manager's
 * context field, so the request that set it must run before the reply.
 */
package com.velriro.lxq.manager.utils;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.shop.manager.AppContext;
import com.shop.manager.CacheStore;
import com.velriro.lxq.manager.bean.CardCondition;
import com.velriro.lxq.manager.bean.CardUseDate;
import com.velriro.lxq.manager.bean.Categorytype;
import com.velriro.lxq.manager.bean.CityBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;

import java.util.List;

final class ResultMessageHandler implements Handler.Callback {

	final DataCacheManager manager;

	ResultMessageHandler(DataCacheManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every branch that reads msg.obj checks for a null GetResult before unwrapping it.
		GetResult result;
		ResultObj obj;
		switch (msg.what) {
			// Categories are stored pretty-printed, which is what the true flag asks for, and then
			// the refresh time read by CheckCategoryCacheTime is reset. An empty list is still
			// written, while the later branches require size > 0.
			case 15:
				result = (GetResult) msg.obj;
				obj = result != null ? result.getResultObj() : null;
				if (obj != null) {
					List<Categorytype> list = obj.getShopCateList();
					if (list != null) {
						String cache = JSONArray.toJSONString(list, true);
						CacheStore.getInstance().saveCategory(manager.context, cache);
						CacheStore.getInstance().saveCategoryCacheTime(manager.context, System.currentTimeMillis());
					}
				}
				break;
			// Areas follow the same steps but use the AreaCache key and the area refresh time.
			case 16:
				result = (GetResult) msg.obj;
				obj = result != null ? result.getResultObj() : null;
				if (obj != null) {
					List<Categorytype> list = obj.getJsonAreaList();
					if (list != null) {
						String cache = JSONArray.toJSONString(list,true);
						CacheStore.getInstance().getCategoryPrefs(manager.context).edit().putString("AreaCache", cache).commit();
						CacheStore.getInstance().saveAreaCacheTime(manager.context, System.currentTimeMillis());
					}
				}
				break;
			// This branch reads no payload: it saves manager.categories as it stands, with the
			// time under EventCacheTime.
			case 17:
				String cache = JSONArray.toJSONString(manager.categories, true);
				CacheStore.getInstance().getCategoryPrefs(manager.context).edit().putString("EventCache", cache).commit();
				CacheStore.getInstance().getCategoryPrefs(manager.context).edit().putLong("EventCacheTime", System.currentTimeMillis()).commit();
				break;
			// The list is handed to the manager for the queued database save, as CityCallback
			// does.
			case 18:
				result = (GetResult) msg.obj;
				obj = result != null ? result.getResultObj() : null;
				if (obj != null) {
					List<CityBean> list = obj.getJsonCityList();
					if (list != null && list.size() > 0) {
						 manager.requestCity(list, AppContext.getInstance().dbUtils);
					}
				}
				break;
			// The storage matches SaveHotCityTask, but it is done directly inside handleMessage.
			case 19:
				result = (GetResult) msg.obj;
				obj = result != null ? result.getResultObj() : null;
				if (obj != null) {
					List<CityBean> list = obj.getJsonCityList();
					if (list != null && list.size() > 0) {
						String kcache = JSONArray.toJSONString(list);
						CacheStore.getInstance().saveHotCity(manager.context, kcache);
						CacheStore.getInstance().saveHotCityCacheTime(manager.context, System.currentTimeMillis());
					}
				}
				break;
			// Codes 21 to 25 match DataCacheManager's getByKey calls. Each saves only a non-empty
			// list and records no refresh time.
			case 21:
				result = (GetResult) msg.obj;
				obj = result != null ? result.getResultObj() : null;
				if (obj != null) {
					List<CardCondition> list = obj.getCardConditionMoneyList();
					if (list != null && list.size() > 0) {
						String moen = JSONArray.toJSONString(list);
						CacheStore.getInstance().saveCardConditionMoney(manager.context, moen);
					}
				}
				break;
			case 22:
				result = (GetResult) msg.obj;
				obj = result != null ? result.getResultObj() : null;
				if (obj != null) {
					List<CardCondition> list = obj.getCardConditionNumList();
					if (list != null && list.size() > 0) {
						String mcache = JSONArray.toJSONString(list);
						CacheStore.getInstance().saveCardConditionNum(manager.context, mcache);
					}
				}
				break;
			case 23:
				result = (GetResult) msg.obj;
				obj = result != null ? result.getResultObj() : null;
				if (obj != null) {
					List<CardUseDate> list = obj.getCardPeriodList();
					if (list != null && list.size() > 0) {
						String mcache = JSONArray.toJSONString(list);
						CacheStore.getInstance().saveCardUseDate(manager.context, mcache);
					}
				}
				break;
			// Appointment dates have no dedicated setter, so they go to MakeAppointDateCache in
			// the category preferences.
			case 24:
				result = (GetResult) msg.obj;
				obj = result != null ? result.getResultObj() : null;
				if (obj != null) {
					List<CardUseDate> list = obj.getAppointDateList();
					if (list != null && list.size() > 0) {
						String mcache = JSONArray.toJSONString(list);
						CacheStore.getInstance().getCategoryPrefs(manager.context).edit().putString("MakeAppointDateCache", mcache).commit();
					}
				}
				break;
			case 25:
				result = (GetResult) msg.obj;
				obj = result != null ? result.getResultObj() : null;
				if (obj != null) {
					List<CardUseDate> list = obj.getSafeQuestionList();
					if (list != null && list.size() > 0) {
						String mcache = JSONArray.toJSONString(list);
						CacheStore.getInstance().saveSafeQuest(manager.context, mcache);
					}
				}
				break;
		}
		// Returning false lets the wrapping Handler run its own handleMessage as well.
		return false;
	}

}
