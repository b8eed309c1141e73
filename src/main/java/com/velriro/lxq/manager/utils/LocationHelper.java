/*
 * Holds a single location client for the whole process, and is also a broadcast receiver that
 * turns location-service error actions into toasts. startLocation stores the result handler on the
 * application context and starts the client once configureClient has applied the options.
 * requestOnce then asks a started client for a fix, and stopLocation stops it and unregisters the
 * receiver if it was registered.
 */
package com.velriro.lxq.manager.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.shop.manager.AppContext;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

public class LocationHelper extends BroadcastReceiver {
    private boolean receiverRegistered = false;

    private static LocationHelper instance;

    public LocationClient client;

    private String coordType = "bd09ll";

    /**
     * Created lazily with double-checked locking on the class.
     */
    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The client is created on the first call and reused afterwards, so later calls ignore their
     * context.
     */
    public final LocationClient getClient(Context context) {
        if (client == null) {
            client = new LocationClient(context);
        }
        return client;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions are compared as plain strings, and any other action is ignored.
        if (action.equals("permission check error")) {
            ToastUtils.show(context, "key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
        } else if (action.equals("network error")) {
            ToastUtils.show(context, "网络出错");
        }
    }


    /**
     * 开始定位由调用者调用
     *
     * @param appContext
     * @param client
     * @param handler
     */
    public final void startLocation(AppContext appContext, LocationClient client, WeakHandler handler) {
        appContext.handler = handler;
        // Nothing starts if the client is null, already running, or rejects the options. The
        // handler is stored on appContext in every case.
        if (client == null
                || client.isStarted() || !configureClient(client)) {
            return;
        }
        client.start();
    }

    /**
     * 启动定位
     *
     * @param client
     */
    public static void requestOnce(LocationClient client) {
        // Only a started client is asked for a location; otherwise the call is silently dropped.
        if (client == null
                || !client.isStarted()) {
            return;
        }
        client.requestLocation();
    }

    /**
     * 配置地图定位参数
     *
     * @param client
     */
    private boolean configureClient(LocationClient client) {
        // Any exception while applying options is printed and reported as false, which keeps
        // startLocation from starting the client.
        try {
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setOpenGps(true);
            option.setCoorType(coordType);
            option.setScanSpan(0);
            option.setNeedDeviceDirect(true);
            option.setIsNeedAddress(true);
            client.setLocOption(option);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 退出定位
     *
     * @param appContext
     * @param client
     */
    public final void stopLocation(Context appContext, LocationClient client) {
        if (client != null
                && client.isStarted()) {
            client.stop();
        }
        if (receiverRegistered) {
            appContext.unregisterReceiver(this);
            receiverRegistered = false;
        }
    }
}
