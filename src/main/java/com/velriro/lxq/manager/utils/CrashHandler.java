/*
 * Reports each uncaught exception to the analytics agent, then shows a crash toast, schedules the
 * launch activity to start one second later through AlarmManager, and has ActivityCollector finish
 * all and exit the app. One shared instance keeps the first context it was given and the handler
 * that was default when it was built, which is only called when handleException declines the
 * exception.
 */
package com.velriro.lxq.manager.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.shop.manager.ActivityCollector;
import com.shop.manager.AppStarActivity;
import com.umeng.analytics.MobclickAgent;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	private Thread.UncaughtExceptionHandler defaultHandler;
	private static CrashHandler instance = null;
	Context context;

	private CrashHandler(Context context) {
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		this.context = context;
	}

	/**
	 * Later calls return the first instance and ignore their context argument.
	 */
	public synchronized static CrashHandler getInstance(Context context) {
		if (instance == null) {
			instance = new CrashHandler(context);
		}
		return instance;
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		MobclickAgent.reportError(this.context, ex.getMessage());
		MobclickAgent.reportError(this.context, ex);
		// handleException always returns true, so any non-null exception takes the restart branch.
		boolean handled = (ex != null) && handleException(ex);
		if ((!handled) && (this.defaultHandler != null)) {
			this.defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// The pause gives the toast thread time to appear before ActivityCollector ends
				// the app; an interrupt just ends the wait early.
				Thread.sleep(2000L);
			} catch (InterruptedException e) {
			}
			// Schedule a restart of the app one second from now
			Intent intent = new Intent(
					this.context.getApplicationContext(), AppStarActivity.class);

			intent.addFlags(268435456);
			PendingIntent restartIntent = PendingIntent.getActivity(
					this.context.getApplicationContext(), 0, intent,
					268435456);
			AlarmManager mgr = (AlarmManager) this.context
					.getSystemService("alarm");
			mgr.set(1,
					System.currentTimeMillis() + 1000L, restartIntent);
			ActivityCollector.finishAll();
			ActivityCollector.exitApp();
		}
	}

	private boolean handleException(Throwable ex) {
		new CrashToastThread(this).start();
		return true;
	}
}
