/*
 * Shows the crash message as a toast from its own thread, which first prepares a Looper and then
 * loops so the toast can be displayed.
 */
package com.velriro.lxq.manager.utils;

import android.os.Looper;
import android.widget.Toast;

final class CrashToastThread extends Thread {

	final CrashHandler handler;

	CrashToastThread(CrashHandler crashHandler) {
		this.handler = crashHandler;
	}

	@Override
	public final void run() {
		Looper.prepare();
		Toast.makeText(this.handler.context.getApplicationContext(),
				"很抱歉,程序出现异常,即将退出.", Toast.LENGTH_SHORT).show();
		Looper.loop();
	}
}
