/*
 * Thin persistence layer over SharedPreferences, made of static helpers plus a stateless
 * singleton. Strings and timestamps for categories, cities and card conditions live in the private
 * file "CategoryCache"; login JSON, account, the first-launch flag and screen sizes go to the
 * app's default preferences; the helpers ending in Of open any named file. Each write is a
 * separate edit committed synchronously with commit(), except saveJsonAsync, which hands the write
 * to TaskExecutor through SaveJsonTask.
 */
package com.shop.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.velriro.lxq.manager.utils.TaskExecutor;

public class CacheStore {

	private static CacheStore instance;

	private CacheStore(){}

	/**
	 * Creates the single instance under the class lock; the object carries no state and mainly
	 * gives access to saveJsonAsync.
	 */
	public static CacheStore getInstance(){
		if(instance == null){
			synchronized(CacheStore.class){
				if(instance == null){
					instance = new CacheStore();
				}
			}
		}
		return instance;
	}

	/**
	 * The category helpers below all open this same file by name, so their keys share one
	 * namespace.
	 */
	public static SharedPreferences getCategoryPrefs(Context context) {
		return context.getSharedPreferences("CategoryCache", Context.MODE_PRIVATE);
	}
	public static void saveHotCity(Context context,String content) {
		SharedPreferences sp = context.getSharedPreferences("CategoryCache", Context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putString("HotCityCache", content);
		et.commit();
	}
	public static void saveCardConditionNum(Context context,String content) {
		SharedPreferences sp = context.getSharedPreferences("CategoryCache", Context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putString("CardConditionNumCache", content);
		et.commit();
	}
	public static String getCardConditionNum(Context context) {
		SharedPreferences sp = context.getSharedPreferences("CategoryCache", Context.MODE_PRIVATE);
		// Card condition values are stored as strings; the getters return "" when nothing has been
		// saved.
		return sp.getString("CardConditionNumCache", "");
	}
	//getCardConditionMoney
	public static String getCardConditionMoney(Context context) {
		SharedPreferences sp = context.getSharedPreferences("CategoryCache", Context.MODE_PRIVATE);
		return sp.getString("CardConditionMoneyCache", "");
	}
	//saveCardConditionMoney
	public static void saveCardConditionMoney(Context context,String content) {
		SharedPreferences sp = context.getSharedPreferences("CategoryCache", Context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putString("CardConditionMoneyCache", content);
		et.commit();
	}
	public static String getCardUseDate(Context context) {
		SharedPreferences sp = context.getSharedPreferences("CategoryCache", Context.MODE_PRIVATE);
		return sp.getString("CardUseDateCache", "");
	}
	public static void saveCardUseDate(Context context,String content) {
		SharedPreferences sp = context.getSharedPreferences("CategoryCache", Context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putString("CardUseDateCache", content);
		et.commit();
	}
	public static void saveSafeQuest(Context context,String content) {
		SharedPreferences sp = context.getSharedPreferences("CategoryCache", Context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putString("SafeQuestCache", content);
		et.commit();
	}
	
	public static void saveCategory(Context context,String content) {
		SharedPreferences sp = context.getSharedPreferences("CategoryCache", Context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putString("CategoryCache", content);
		et.commit();
	}
	
	public static String getCategory(Context context){
		SharedPreferences sp = context.getSharedPreferences("CategoryCache", Context.MODE_PRIVATE);
		return sp.getString("CategoryCache", "");
	}
	
	public static void saveAreaCacheTime(Context context,long millis){
		SharedPreferences sp = context.getSharedPreferences("CategoryCache", Context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putLong("AreaCacheTime", millis);
		et.commit();
	}
	public static void saveCityCacheTime(Context context,long millis){
		SharedPreferences sp = context.getSharedPreferences("CategoryCache", Context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putLong("CityCacheTime", millis);
		et.commit();
	}
	
	public static void saveHotCityCacheTime(Context context,long millis){
		SharedPreferences sp = context.getSharedPreferences("CategoryCache", Context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putLong("HotCityCacheTime", millis);
		et.commit();
	}
	public static long getAreaCacheTime(Context context){
		SharedPreferences sp = context.getSharedPreferences("CategoryCache", Context.MODE_PRIVATE);
		// A missing key yields the current time rather than 0, so the result is 0 only if 0 was
		// stored.
		return sp.getLong("AreaCacheTime", System.currentTimeMillis());
	}
	
	public static void saveCategoryCacheTime(Context context,long millis){
		SharedPreferences sp = context.getSharedPreferences("CategoryCache", Context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putLong("CategoryCacheTime", millis);
		et.commit();
	}
	public static long getCategoryCacheTime(Context context){
		SharedPreferences sp = context.getSharedPreferences("CategoryCache", Context.MODE_PRIVATE);
		// Same rule: an unset category time reads as the current moment.
		return sp.getLong("CategoryCacheTime", System.currentTimeMillis());
	}

	public static String getJsonCache(Context context){
		// Reads the login JSON that SaveJsonTask writes; when nothing has been saved it returns
		// the four-letter text "null", not a null reference.
		return getDefaultPrefs(context).getString("json", "null");
	}
	
	public static SharedPreferences getDefaultPrefs(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	/**
	 * Stores 1 under "AppFirst", which AppStarActivity treats as "not the first launch".
	 */
	public static void markAppFirstLaunched(Context context) {
		SharedPreferences sharedPr = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPr.edit();
		editor.putInt("AppFirst", 1);
		editor.commit();
	}
	
	public  static void saveAccount(Context context,String account){
		SharedPreferences sharedPr = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPr.edit();
		editor.putString("account", account);
		editor.commit();
	}

	/**
	 * synchronized covers only the hand-over of the task; the write itself runs later on the
	 * executor, so a read straight after this call can still see the old JSON.
	 */
	public final synchronized void saveJsonAsync(Context context, String json){
		TaskExecutor.getInstance().execute(new SaveJsonTask(this,context,json));
	}

	//设置SharedPreferences标志值
	public static void setFlagInPrefsOf(Context context,String prefsName,String key){
		// An empty or null file name writes nothing; otherwise the key is set to 1.
		if(!TextUtils.isEmpty(prefsName)){
			SharedPreferences prefs = context.getSharedPreferences(prefsName,
					Context.MODE_PRIVATE);
			putIntPref(prefs, key, 1);
		}
	}

	public static void putStringInPrefsOf(Context context,String prefsName, String key, String value) {
		if(!TextUtils.isEmpty(prefsName)){
			SharedPreferences prefs = context.getSharedPreferences(prefsName,
					Context.MODE_PRIVATE);
			putStringPref(prefs,key,value);
		}
	}

	/**
	 * 保存数据到SharedPreferences
	 */
	public static void putStringPref(SharedPreferences prefs, String key,
			String value) {
		// A null prefs or editor skips the write without any error.
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			if (editor != null) {
				editor.putString(key, value);
				editor.commit();
			}
		}
	}
	/**
	 * 保存数据到SharedPreferences
	 */
	public static void putIntPref(SharedPreferences prefs, String key,
			int value) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			if (editor != null) {
				editor.putInt(key, value);
				editor.commit();
			}
		}
	}

	/**
	 * 从SharedPreferences取数据
	 */
	public static String getStringPref(SharedPreferences prefs, String key) {
		// A missing key gives "" while a null prefs gives null, so callers can tell the two cases
		// apart.
		return (prefs != null) ? prefs.getString(key, "") : null;
	}
	/**
	 * 从SharedPreferences取数据
	 */
	public static int getIntPref(SharedPreferences prefs, String key) {
		// A missing key and a null prefs both give 0.
		return (prefs != null) ? prefs.getInt(key, 0) : 0;
	}

	public static String getStringPrefOf(Context context,String prefsName, String key) {
		// Returns null for an empty file name, the same as for a null prefs.
		if(!TextUtils.isEmpty(prefsName)){
			SharedPreferences prefs = context.getSharedPreferences(prefsName,
					Context.MODE_PRIVATE);
			return getStringPref(prefs,key);
		}
		return null;
	}

	public static int getIntPrefOf(Context context,String prefsName, String key) {
		// An empty file name gives 0, the same as an unset key.
		if(!TextUtils.isEmpty(prefsName)){
			SharedPreferences prefs = context.getSharedPreferences(prefsName,
					Context.MODE_PRIVATE);
			return getIntPref(prefs,key);
		}
		return 0;
	}

}
