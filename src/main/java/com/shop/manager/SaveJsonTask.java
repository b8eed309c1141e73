/*
 * Runnable queued by CacheStore.saveJsonAsync that commits the given login JSON under the "json"
 * key of default preferences, where CacheStore.getJsonCache reads it.
 */
package com.shop.manager;

import android.content.Context;
import android.content.SharedPreferences;

final class SaveJsonTask implements Runnable{

	final CacheStore cacheStore;

	final Context context;

	final String json;

	SaveJsonTask(CacheStore cacheStore,Context mcontext,String jsonString){
		this.cacheStore = cacheStore;
		this.context = mcontext;
		this.json = jsonString;
	}

	@Override
	public final void run() {
		SharedPreferences.Editor editor = CacheStore.getDefaultPrefs(context).edit();
		editor.putString("json", json);
		editor.commit();
	}

}
