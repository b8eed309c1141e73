/*
 * Background task started by AppStarActivity that reads the four cache timestamps in
 * "CategoryCache" and stamps the current time on any of them that holds zero or a negative value.
 */
package com.shop.manager;

final class InitCacheTimesTask implements Runnable {

	final AppStarActivity activity;

	InitCacheTimesTask(AppStarActivity activity){
		this.activity = activity;
	}

	@Override
	public final void run() {
		CacheStore.getInstance();

		//初始化缓存信息
		long categoryCacheTime = CacheStore.getCategoryCacheTime(activity.getApplicationContext());
		long areaCacheTime = CacheStore.getAreaCacheTime(activity.getApplicationContext());
		// Missing keys default to the current time, which is positive, so an absent timestamp is
		// left unwritten and only a stored value of 0 or below is replaced. Example: a stored 0
		// for the category time becomes the current time.
		long cityCacheTime = CacheStore.getCategoryPrefs(activity.getApplicationContext()).getLong("CityCacheTime", System.currentTimeMillis());
		long hotCityCacheTime = CacheStore.getCategoryPrefs(activity.getApplicationContext()).getLong("HotCityCacheTime", System.currentTimeMillis());

		if(categoryCacheTime <= 0){
			CacheStore.saveCategoryCacheTime(activity.getApplicationContext(), System.currentTimeMillis());
		}
		if(areaCacheTime <= 0){
			CacheStore.saveAreaCacheTime(activity.getApplicationContext(), System.currentTimeMillis());
		}
		if(cityCacheTime <= 0){
			CacheStore.saveCityCacheTime(activity.getApplicationContext(), System.currentTimeMillis());
		}
		if(hotCityCacheTime <= 0){
			CacheStore.saveHotCityCacheTime(activity.getApplicationContext(), System.currentTimeMillis());
		}
	}

}
