/*
 * Wraps PushManager with static init, start and stop calls against the application context. It
 * also holds the shared dispatch step that turns a GetResult into ResultCallback success or
 * failure calls. start and stop check the current push state first, so each does nothing when push
 * is already in the requested state.
 */
package com.velriro.lxq.manager.exteranal.getuipush;

import com.shop.manager.AppContext;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.ResultCallback;
import com.igexin.sdk.PushManager;

public final class PushHelper {

    private static PushHelper instance = new PushHelper();

    public static PushHelper getInstance() {
        return instance;
    }

    public static void init() {
        PushManager.getInstance().initialize(AppContext.getInstance());
    }

    public static void stop() {
        if (PushManager.getInstance().isPushTurnedOn(AppContext.getInstance()))
            PushManager.getInstance().stopService(AppContext.getInstance());
    }

    public static void start() {
        if (!PushManager.getInstance().isPushTurnedOn(AppContext.getInstance()))
            PushManager.getInstance().turnOnPush(AppContext.getInstance());
    }

    /**
     * 统一分发数据
     */
    protected static void dispatchResult(GetResult result, ResultCallback dataCallback) {
        // A null result reaches neither callback.
        if (result != null) {
            try {
                // Result code 1 means success and passes the result object with code 201. Any
                // other code passes the server message with code 0.
                if (result.getResultCode() == 1) {
                    if (dataCallback != null) {
                        dataCallback.onSuccess(result.getResultObj(),
                                201);
                    }
                } else {
                    if (dataCallback != null) {
                        dataCallback.onFailure(result.getResultMsg(), 0);
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                if (dataCallback != null) {
                    dataCallback.onFailure(e, 0);
                }
                e.printStackTrace();
            }
        }
    }
}
