/*
 * Keeps the logged-in user in AppContext fields and mirrors it into a JSON cache through
 * CacheStore. Login sets userInfo and isLogin; shop updates prepend the new shop and make it
 * current; both paths persist by serialising userInfo with fastjson. Logout clears the fields and,
 * in one overload, also empties the stored "json" preference.
 */
package com.velriro.lxq.manager.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.shop.manager.AppContext;
import com.shop.manager.CacheStore;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.UserInfo;

import java.util.ArrayList;

public enum LoginHelper {

    /**
     * Single enum constant, so mHelp is the one shared instance and getInstance returns it.
     */
    mHelp;

    public final LoginHelper getInstance() {
        return mHelp;
    }

    /**
     * 保存用户缓存信息
     *
     * @param userInfo
     */
    public final synchronized void saveLoginJson(Context context, UserInfo userInfo) {
        // A null user is stored as an empty string rather than skipped, overwriting any earlier
        // cached JSON.
        if (userInfo != null) {
            final String s = JSONObject.toJSONString(userInfo);
            CacheStore.getInstance().saveJsonAsync(context, s);
        } else {
            String empty = "";
            CacheStore.getInstance().saveJsonAsync(context, empty);
        }
    }

    /**
     * Does nothing when the result object or the current user is null; a present shop becomes both
     * the first list entry and the current shop, and its city code becomes defaultAreaCode.
     * Calling twice with the same shop adds it twice.
     */
    public final void saveShopMsg(GetResult getResult, Context context, AppContext app) {
        ResultObj obj = getResult.getResultObj();
        if (obj != null && app.userInfo != null) {
            //店铺列表未初始化，直接加上店铺信息
            if (app.userInfo.getShopList() == null) {
                ArrayList<Commonbean> list = new ArrayList<Commonbean>();
                app.userInfo.setShopList(list);
            }
            Commonbean bean = obj.getShop();
            if (bean != null) {
                //更新城市区号
                app.defaultAreaCode = bean.getCityCode();
                //新添加的店铺信息放在列表的第一个位置
                app.userInfo.getShopList().add(0, bean);
                //设置店铺信息
                app.userInfo.setShopInfo(bean);
            }
            //保存至本地缓存
            mHelp.saveLoginJson(context, app.userInfo);
        }
    }

    /**
     * Same steps as the GetResult overload, taking the ResultObj directly.
     */
    public final void saveShopMsg(ResultObj obj, Context context, AppContext app) {
        if (obj != null && app.userInfo != null) {
            //店铺列表未初始化，直接加上店铺信息
            if (app.userInfo.getShopList() == null) {
                ArrayList<Commonbean> list = new ArrayList<Commonbean>();
                app.userInfo.setShopList(list);
            }
            Commonbean bean = obj.getShop();
            if (bean != null) {
                //更新城市区号
                app.defaultAreaCode = bean.getCityCode();
                //新添加的店铺信息放在列表的第一个位置
                app.userInfo.getShopList().add(0, bean);
                //设置店铺信息
                app.userInfo.setShopInfo(bean);
            }
            //保存至本地缓存
            mHelp.saveLoginJson(context, app.userInfo);
        }
    }

    /**
     * Updates memory only; saveUserInfoState also persists.
     */
    public final void setUserInfo(UserInfo userInfo, AppContext app) {
        app.userInfo = userInfo;
        app.isLogin = true;
    }

    public final void saveUserInfoState(UserInfo userInfo, AppContext app) {
        setUserInfo(userInfo, app);
        // AppContext serves as the Context for the cache write.
        saveLoginJson(app, userInfo);
    }

    public final void cancelLogin(AppContext app) {
        app.userInfo = null;
        app.isLogin = false;
    }

    /**
     * Writes the empty "json" value synchronously with commit before clearing the in-memory state.
     */
    public final void cancelLogin(Context context, AppContext app) {
        SharedPreferences sharedPreferences = CacheStore.getInstance().getDefaultPrefs(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String empty = "";
        editor.putString("json", empty);
        editor.commit();
        cancelLogin(app);
    }

    /**
     * 检验会员手机号是否已填写
     *
     * @param member
     * @return true 手机号不为空
     */
    public final boolean CheckUserInfo(Member member) {
        // A null member throws NullPointerException here.
        String phone = member.getPhone();
        boolean empty = CommonUtils.mUtils.isEmptys(phone);
        return !empty;
    }

    /**
     * Changes only the in-memory current shop and persists nothing; app.userInfo must not be null.
     */
    public final void exchangeShop(AppContext app, Commonbean bean) {
        app.userInfo.setShopInfo(bean);
    }
}
