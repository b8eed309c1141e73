/*
 * Keeps server lookup lists cached on the device: categories, areas, cities, hot cities, card
 * periods, card condition counts and amounts, appointment dates and safety questions. ApiClient
 * replies reach ResultMessageHandler through the shared WeakHandler, keyed by the message code
 * sent with each request. OkHttp city replies go to CityCallback or HotCityCallback. The getLocal
 * methods read cached JSON back and seed an empty cache from a bundled asset. Replies are saved
 * with the context field, so the request that sets it must come before its reply is handled.
 */
package com.velriro.lxq.manager.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.shop.manager.CacheStore;
import com.velriro.lxq.manager.bean.CardCondition;
import com.velriro.lxq.manager.bean.CardUseDate;
import com.velriro.lxq.manager.bean.Categorytype;
import com.velriro.lxq.manager.bean.CityBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.easemob.easeui.widget.WeakHandler;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;

public enum DataCacheManager {
	/**
	 * This single constant makes the enum a process-wide singleton holding the shared handler, the
	 * callbacks and the context.
	 */
	mUtils;
	
	public final DataCacheManager getInstance() {
		return mUtils;
	}
	/**
	 * 检查分类列表缓存时间
	 * @param cacheHelper
	 * @param context
	 */
	public final void CheckCategoryCacheTime(ApiClient cacheHelper,
			Context context) {
		// Categories are fetched again only when getGapCount between the saved refresh time and
		// now exceeds 1, so a gap of exactly 1 keeps the cache. ResultMessageHandler case 15
		// resets the saved time after a reply arrives.
		long saveTime=CacheStore.getInstance().getCategoryCacheTime(context);
		long nowTime=System.currentTimeMillis();
		int day=CommonUtils.mUtils.getGapCount(saveTime, nowTime);
		if(day>1){//大于一天重新请求一次数据
			requestCategory(cacheHelper, context);
		}
	}
	public final void CheckAreaCacheTime(ApiClient cacheHelper,
			Context context) {
		// This follows the same rule using the area refresh time. The request goes through
		// ApiClient.requestAllArea with the shared handler.
		long saveTime=CacheStore.getInstance().getAreaCacheTime(context);
		long nowTime=System.currentTimeMillis();
		int day=CommonUtils.mUtils.getGapCount(saveTime, nowTime);
		if(day>1){//大于一天重新请求一次数据
			requestArea(cacheHelper, context);
		}
	}

	/**
	 * Unlike the category and area checks, no stored time is read here, and every call sends the
	 * request.
	 */
	public final void CheckHotCityCacheTime() {
		requestHotCity();
	}
	public final void CheckCityCacheTime() {
		requestCity();
	}
	public final void requestCategory(ApiClient cacheHelper, Context context) {
		this.context=context;
		WeakHandler handler=this.handler;
		// The URL is looked up by key in urlMap and signed before the GET. Code 15 routes the
		// reply to the category branch of ResultMessageHandler.
		String url=cacheHelper.urlMap.get("shopapp_shopCates");
		List<NameValuePair> params=ApiClient.signParams(url, null);
		cacheHelper.send(HttpRequest.HttpMethod.GET, handler, params, url, GetResult.class, 15);
	}
	public final void requestArea(ApiClient cacheHelper, Context context) {
		this.context=context;
		cacheHelper.requestAllArea(handler,null, GetResult.class);
	}
	
	public final void requestCity() {
		// This differs from requestHotCity only in sending isHot as "0" and in the callback that
		// receives the reply.
		List<OkHttpUtils.Param>params=new LinkedList<OkHttpUtils.Param>();
		params.add(new OkHttpUtils.Param("isHot", "0"));
		params.add(new OkHttpUtils.Param("status", "1"));
		OkHttpUtils.getAsynPineUrl("allCity",cityCallback,params,GetResult.class, this);
	}
	public final void requestHotCity() {
		List<OkHttpUtils.Param>params=new LinkedList<OkHttpUtils.Param>();
		params.add(new OkHttpUtils.Param("isHot", "1"));
		params.add(new OkHttpUtils.Param("status", "1"));
		OkHttpUtils.getAsynPineUrl("allCity",hotCityCallback,params,GetResult.class, this);
	}
	/**
	 * ResultMessageHandler saves replies with this context, and each request method that takes a
	 * context overwrites it.
	 */
	Context context;
	List<Categorytype> categories=new ArrayList<Categorytype>();
	private ApiClient cacheHelper;
	/**
	 * All ApiClient requests share this one handler, and the what code on each message selects the
	 * branch that stores it.
	 */
	private WeakHandler handler=new WeakHandler(new ResultMessageHandler(this));
	OkHttpUtils.ResultCallback hotCityCallback=new HotCityCallback(this);
	OkHttpUtils.ResultCallback cityCallback=new CityCallback(this);
	
	
	
	/**
	 * No request is sent here. It queues SaveCityTask on TaskExecutor to key and store the list,
	 * and it returns the same list at once, before that task has run.
	 */
	public final List<CityBean> requestCity(final List<CityBean> jsonCityList,final DbUtils db) {
		TaskExecutor.getInstance();
		TaskExecutor.execute(new SaveCityTask(this,jsonCityList, db));
		return jsonCityList;
	}
	/**
	 * 获取本地卡有效期数据
	 */
	public final List<CardUseDate> getLocalCardDate(Context context) throws IOException {
		// An empty cached string means there is no copy yet, so the bundled cardPeriodList.json
		// asset is parsed. Only a non-empty parse is written back, so an empty asset returns null
		// and is read again next time. A cached string that parses to an empty list also returns
		// null.
		String str=CacheStore.getInstance().getCardUseDate(context);
		if(CommonUtils.mUtils.isEmptys(str)){
			InputStream is = context.getResources().getAssets().open("cardPeriodList.json");
			String jsonStr=FileUtils.mUtils.InputStreamToString(is);
			List<CardUseDate> list=JSONArray.parseArray(jsonStr,CardUseDate.class);
			if (list!=null&&list.size() > 0) {
				CacheStore.getInstance().saveCardUseDate(context, JSONArray.toJSONString(list));
			}else{
				return null;
			}
			return list;
		}else{
			List<CardUseDate> lists=JSONArray.parseArray(str, CardUseDate.class);
			if (lists!=null&&lists.size()>0) {
				return lists;
			}
		}
		return null;
	}
	/**
	 * 获取本地持卡条件定数数据
	 */
	public final List<CardCondition> getLocalCardConditionNum(Context context) throws IOException {
		// This uses the same cache-or-asset flow as getLocalCardDate, with
		// cardConditionNumList.json and the condition-count cache entry.
		String str=CacheStore.getInstance().getCardConditionNum(context);
		if(CommonUtils.mUtils.isEmptys(str)){
			InputStream is = context.getResources().getAssets().open("cardConditionNumList.json");
			String jsonStr=FileUtils.mUtils.InputStreamToString(is);
			List<CardCondition> list=JSONArray.parseArray(jsonStr,CardCondition.class);
			if (list!=null&&list.size() > 0) {
				CacheStore.getInstance().saveCardConditionNum(context, JSONArray.toJSONString(list));
			}else{
				return null;
			}
			return list;
		}else{
			List<CardCondition> lists=JSONArray.parseArray(str, CardCondition.class);
			if (lists!=null&&lists.size()>0) {
				return lists;
			}
		}
		return null;
	}
	/**
	 * 获取本地持卡条件金额数据
	 */
	public final List<CardCondition> getLocalCardConditionMoney(Context context) throws IOException {
		// This uses the same flow with cardConditionMoneyList.json and the condition-amount cache
		// entry.
		String str=CacheStore.getInstance().getCardConditionMoney(context);
		if(CommonUtils.mUtils.isEmptys(str)){
			InputStream is = context.getResources().getAssets().open("cardConditionMoneyList.json");
			String jsonStr=FileUtils.mUtils.InputStreamToString(is);
			List<CardCondition> list=JSONArray.parseArray(jsonStr,CardCondition.class);
			if (list!=null&&list.size() > 0) {
				CacheStore.getInstance().saveCardConditionMoney(context, JSONArray.toJSONString(list));
			}else{
				return null;
			}
			return list;
		}else{
			List<CardCondition> lists=JSONArray.parseArray(str, CardCondition.class);
			if (lists!=null&&lists.size()>0) {
				return lists;
			}
		}
		return null;
	}

	/**
	 * Each of the five getByKey requests records the context and ApiClient, then sends a keyed
	 * request. Its code, 21 to 25, picks the ResultMessageHandler branch that saves the returned
	 * list.
	 */
	public final void requestCardConditionMoney(ApiClient cacheHelper,Context context) {
		this.context=context;
		this.cacheHelper=cacheHelper;
		cacheHelper.getByKey("shopapp_cardConditionMoneyList",handler,null, GetResult.class, 21);
	}
	public final void requestCardCardConditionNum(ApiClient cacheHelper,Context context) {
		this.context=context;
		this.cacheHelper=cacheHelper;
		cacheHelper.getByKey("shopapp_cardConditionNumList",handler,null, GetResult.class, 22);
	}
	public final void requestCardCardDate(ApiClient cacheHelper,Context context) {
		this.context=context;
		this.cacheHelper=cacheHelper;
		cacheHelper.getByKey("shopapp_cardPeriodList",handler,null, GetResult.class, 23);
	}
	public final void requestQuestData(ApiClient cacheHelper,Context context) {
		this.context=context;
		this.cacheHelper=cacheHelper;
		cacheHelper.getByKey("shopapp_safeQuestionList",handler,null, GetResult.class, 25);
	}
	public final void requestMake_Appointment_Date(ApiClient cacheHelper,Context context) {
		this.context=context;
		this.cacheHelper=cacheHelper;
		cacheHelper.getByKey("shopapp_appointDateList",handler,null, GetResult.class, 24);
	}
	/**
	 * 获取本地缓存
	 * @param path 地址
	 * @param cacheName 缓存内容
	 */
	public final <T> List<T> getLocalCache(Context context,Class<T> T,String path,String cacheName,CacheCallback<T> cb) throws IOException {
		// Here cacheName holds the cached JSON text itself. When it is empty, the asset at path is
		// parsed, and a non-empty result goes to onLoaded so the caller can store it. Otherwise
		// the text is parsed, and onCacheHit fires before the emptiness check, so it fires even
		// when null is returned.
		if(CommonUtils.mUtils.isEmptys(cacheName)){
			InputStream is = context.getResources().getAssets().open(path);
			String jsonStr=FileUtils.mUtils.InputStreamToString(is);
			List<T> list=JSONArray.parseArray(jsonStr,T);
			if (list!=null&&list.size() > 0) {
				if (cb!=null) {
					cb.onLoaded(list);
				}
			}else{
				return null;
			}
			return list;
		}else{
			List<T> lists=JSONArray.parseArray(cacheName, T);
			if (cb!=null) {
				cb.onCacheHit();
			}
			if (lists!=null&&lists.size()>0) {
				return lists;
			}
		}
		return null;
	}

	/**
	 * These are optional hooks for getLocalCache, and a null callback is skipped.
	 */
	public interface CacheCallback<T>{
		void onLoaded(List<T> cache);
		void onCacheHit();
	}


}
