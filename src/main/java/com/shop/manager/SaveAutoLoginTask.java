/*
 * Runnable that stores true under "isAutoLogin" in default preferences; the constructor fixes the
 * flag to true, so each run writes the same value.
 */
package com.shop.manager;

import android.content.Context;
import android.content.SharedPreferences;

final class SaveAutoLoginTask implements Runnable{

	final CacheStore cacheStore;

	final Context context;

	final boolean autoLogin;

	SaveAutoLoginTask(CacheStore cacheStore,Context mcontext){
		this.cacheStore = cacheStore;
		this.context = mcontext;
		this.autoLogin = true;
	}

	@Override
	public final void run() {
		SharedPreferences.Editor editor = CacheStore.getDefaultPrefs(context).edit();
		editor.putBoolean("isAutoLogin", autoLogin);
		editor.commit();
	}

}
