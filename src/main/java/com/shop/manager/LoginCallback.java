/*
 * Handles the login response for LoginInputFragment. It builds a UserInfo from the returned
 * merchant and shop list, then stores it through LoginHelper and the cache along with the account
 * and encrypted password the fragment kept. It also schedules a background save task. It then
 * moves on to the shop-selection screen and finishes the host activity.
 */
package com.shop.manager;

import android.content.Context;
import android.content.Intent;

import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.UserInfo;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.ui.ExChangeShop_Activity;
import com.velriro.lxq.manager.utils.LoginHelper;
import com.velriro.lxq.manager.utils.TaskExecutor;

import java.util.List;

final class LoginCallback extends SimpleResultCallback {

    final LoginInputFragment owner;

    LoginCallback(LoginInputFragment inputFragment) {
        super();
        owner = inputFragment;
    }


    @Override
    public final void onResult(ResultObj object, int objId) {
        LoginInputFragment fragment = owner;
        Member bean = null;
        UserInfo userInfo = null;
        if (object != null) {
            userInfo = new UserInfo();
            bean = object.getMerchants();
            userInfo.setMember(bean);
            List<Commonbean> shopList = object.getShopList();
            // A missing or empty shop list is left unset on the UserInfo rather than stored.
            if (shopList != null && shopList.size() > 0) {
                userInfo.setShopList(shopList);
            }

        }
        if (userInfo != null) {
            LoginHelper.mHelp.setUserInfo(userInfo, fragment.appContext);
            // These values come from fields that login() set just before posting; the password is
            // the lower-cased encrypted form, not the typed text.
            userInfo.getMember().setAccount(fragment.account);
            userInfo.getMember().setPassword(fragment.password);
            LoginHelper.mHelp.saveLoginJson(fragment.context, userInfo);
            CacheStore cacheStore = CacheStore.getInstance();
            Context context = fragment.context;
            TaskExecutor.getInstance().execute(new SaveAutoLoginTask(cacheStore, context));
            CacheStore.getInstance().saveAccount(fragment.context, fragment.account);
        }
        // Reached on every result, whether or not a user was built; the bean is given a null shop.
        BundleBean bundenBean = new BundleBean();
        bundenBean.setType(32);
        bundenBean.setmBean(null);
        Intent intent = new Intent(owner.appContext, ExChangeShop_Activity.class);
        intent.putExtra("bean", bundenBean);
        intent.putExtra("isBack", true);
        owner.startActivity(intent);
        owner.activity.finish();
    }
}
