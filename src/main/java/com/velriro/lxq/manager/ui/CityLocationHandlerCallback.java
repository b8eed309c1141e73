/*
 * Handler callback for the city screen's status messages. Most message codes only map to a tip
 * string, while code 161 carries the located city name and starts a getCityCode request. After
 * every message loading is dismissed and a non-empty tip is toasted. The request's answer goes to
 * activity.locationCallback.
 */
package com.velriro.lxq.manager.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.LinkedList;
import java.util.List;

final class CityLocationHandlerCallback implements Handler.Callback {
    final CitySelActivity activity;

    CityLocationHandlerCallback(CitySelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // The tip stays null for code 161 and for unknown codes, so no toast follows.
        String tip = null;
        switch (message.what) {
            case 10:
                tip = "可能网络有异常！";
                break;
            case 12:
                tip = "请求失败数据异常！";
                break;
            case 13:
                tip = "尚无数据！";
                break;
            case 14:
                tip = "解析数据异常！";
                break;
            case 20:
                tip = "还未选择或创建餐厅";
                break;
            case 161:
                if (message.obj != null) {
                    // The located name is stored and sent as the cityName parameter.
                    // CityResultCallback later sets cityCode and replaces cityName with the
                    // server's value.
                    activity.cityName = message.obj.toString();
                    List<OkHttpUtils.Param> list = new LinkedList<>();
                    list.add(new OkHttpUtils.Param("cityName", activity.cityName));
                    activity.getModelAsync("getCityCode", list, activity.locationCallback, activity);
                } else {
                    if (activity.locationText != null) {
                        // With no name, the location view shows a cannot-locate text and a toast
                        // asks the user to allow location in the phone settings.
                        activity.locationText.setText("无法定位");
                        ToastUtils.showToast(activity.appContext, "请在手机设置里允许程序定位功能");
                    }
                }
                break;
            default:
                break;
        }
        activity.dismissLoading();
        if (!TextUtils.isEmpty(tip)) {
            ToastUtils.showToast(activity.appContext, tip);
        }
        // Returning false lets the Handler still run its own handleMessage.
        return false;
    }
}
