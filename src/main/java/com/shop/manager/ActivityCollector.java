package com.shop.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of open activities. The base activities add themselves in onCreate and remove
 * themselves in onDestroy, so finishAll can close every screen at logout.
 */
public final class ActivityCollector {

	private static ActivityCollector instance;

	private static final Stack<Activity> activities = new Stack<Activity>();

	private ActivityCollector() {
	}

	public static ActivityCollector getInstance() {
		if (instance == null) {
			synchronized (ActivityCollector.class) {
				if (instance == null) {
					instance = new ActivityCollector();
				}
			}
		}
		return instance;
	}

	public static synchronized void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static synchronized void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Finishes every activity on the stack; the stack itself is emptied by their onDestroy or by
	 * clearStack.
	 */
	public static synchronized void finishAll() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	public static synchronized void clearStack() {
		activities.clear();
	}

	/**
	 * Ends the process, as CrashHandler does after it has scheduled a restart.
	 */
	public static void exitApp() {
		clearStack();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
