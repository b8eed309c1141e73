/*
 * Builds debug log text tagged with the calling thread id and source file and line, found by
 * walking the current stack.
 */
package com.velriro.lxq.manager.utils;

import android.util.Log;

import com.shop.manager.AppContext;

public final class Logger {
    String tag = "CommonLog";
    /**
     * Read from AppContext.debugMode once for each Logger instance, so later changes to the flag
     * do not reach existing loggers.
     */
    public boolean enabled = AppContext.debugMode;

    public static int level = 2;

    /**
     * 获取调用记录器的代码。
     */
    public final String getCallerInfo() {
        String str_return = null;

        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        if (sts == null) {
            return null;
        }

        // Skips native frames, Thread's own frames and this class's frames, so the first frame
        // left is the code that called log. Returns null if every frame is skipped.
        for (StackTraceElement st : sts) {
            if (st.isNativeMethod()) {
                continue;
            }

            if (st.getClassName().equals(Thread.class.getName())) {
                continue;
            }

            if (st.getClassName().equals(this.getClass().getName())) {
                continue;
            }

            return "[" + Thread.currentThread().getId() + ": " + st.getFileName() + ":"
                    + st.getLineNumber() + "]";
        }
        return str_return;
    }

    public final void log(Object obj) {
        if (enabled) {
            // The static level must be at most Log.INFO (4); the default of 2 passes.
            if (level <= Log.INFO) {
                String caller = getCallerInfo();
                // 仅生成日志文本，不做输出
                if (caller == null) {
                    String msg = obj.toString();
                } else {
                    String msg = caller + " - " + obj;
                }
            }
        }
    }

}
