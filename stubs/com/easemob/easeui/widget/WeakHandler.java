// Plain stand-in for the EaseUI WeakHandler (no chat service is involved): a working Handler wrapper.
package com.easemob.easeui.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Posts and delivers messages and runnables on the main looper, or on the looper given. Messages
 * go to the callback given at construction; the queue holds that callback only weakly, so a
 * pending message does not keep the callback's owner alive once this WeakHandler is gone.
 */
public class WeakHandler {
    private final Handler.Callback callback;
    private final Handler exec;

    public WeakHandler() {
        this(Looper.getMainLooper(), null);
    }

    public WeakHandler(Handler.Callback callback) {
        this(Looper.getMainLooper(), callback);
    }

    public WeakHandler(Looper looper) {
        this(looper, null);
    }

    private WeakHandler(Looper looper, Handler.Callback callback) {
        this.callback = callback;
        exec = new ExecHandler(looper, new WeakReference<Handler.Callback>(callback));
    }

    public final boolean post(Runnable r) {
        return exec.post(r);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return exec.postDelayed(r, delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        exec.removeCallbacks(r);
    }

    public final boolean sendMessage(Message msg) {
        return exec.sendMessage(msg);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return exec.sendMessageDelayed(msg, delayMillis);
    }

    public final boolean sendEmptyMessage(int what) {
        return exec.sendEmptyMessage(what);
    }

    public final void removeMessages(int what) {
        exec.removeMessages(what);
    }

    private static final class ExecHandler extends Handler {
        private final WeakReference<Handler.Callback> callback;

        ExecHandler(Looper looper, WeakReference<Handler.Callback> callback) {
            super(looper);
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback c = callback.get();
            if (c != null) {
                c.handleMessage(msg);
            }
        }
    }
}
