/*
 * Turns a login response into the app's UserInfo and makes the first shop in the list the current
 * one. The user info is always stored, and it is saved as login JSON only when the isAutoLogin
 * preference is on, which defaults to true. HomeFragment is then told the shop is absent when
 * there is no usable first shop. Otherwise the shop is set, stats are refreshed from the same
 * result and share content is requested.
 */
package com.velriro.lxq.manager.fragment.main;

import java.util.List;

import com.shop.manager.CacheStore;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.UserInfo;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.utils.LoginHelper;

final class LoginCallback extends SimpleResultCallback {

    final HomeFragment fragment;

    LoginCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(ResultObj result, int method) {
        boolean autoLogin = CacheStore.getInstance().getDefaultPrefs(fragment.context).getBoolean("isAutoLogin", true);
        UserInfo userinfo = new UserInfo();
        // A null result still produces an empty UserInfo, which is stored and saved like any
        // other.
        if (result != null) {
            userinfo.setMember(result.getMerchants());
            userinfo.setShopList(result.getShopList());
        }
        LoginHelper.mHelp.setUserInfo(userinfo, fragment.appContext);
        if (autoLogin) {
            LoginHelper.mHelp.saveLoginJson(fragment.context, userinfo);
        }
        // The list is read back from appContext.userInfo rather than the local object, so it
        // reflects whatever setUserInfo stored there.
        List<Commonbean> shopList = fragment.appContext.userInfo.getShopList();
        if ((shopList == null) || (shopList.size() <= 0)) {
            fragment.updateShopState(null, false);
        } else {
            // Only index 0 is used; a null entry there is treated the same as an empty list.
            Commonbean currentShop = (Commonbean) shopList.get(0);
            if (currentShop != null) {
                fragment.appContext.userInfo.setShopInfo(currentShop);
                fragment.updateShopState(fragment.appContext.getCurrentShop(), true);
                HomeFragment.updateStats(fragment, result);
                fragment.requestShareContent();
            } else {
                fragment.updateShopState(null, false);
            }
        }
    }
}
