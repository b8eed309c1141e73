// Plain stand-in for the Getui push SDK: no push service behind it.
package com.igexin.sdk;

import android.content.Context;

/** Push client. With no push service, push is never on, no client id exists, calls do nothing. */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void turnOnPush(Context context) {
    }

    public void stopService(Context context) {
    }

    public boolean isPushTurnedOn(Context context) {
        return false;
    }

    /** The id the push service gave this device: none here. */
    public String getClientid(Context context) {
        return null;
    }

    /**
     * Reports a push message as handled to the push service. Only a message the service delivered
     * has a task and message id; the report of one is accepted, and nothing leaves the machine.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return taskId != null && messageId != null;
    }
}
