/*
 * Opens the shop manager screen with a type-0 bundle when the contact button on the moments title
 * bar is tapped, but only for a usable shop.
 */
package com.velriro.lxq.manager.fragment.main;

import android.view.View;

import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.callback.ShopStatus;
import com.velriro.lxq.manager.ui.ShopManagerActivity_Btn;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.umeng.analytics.MobclickAgent;

final class ContactClickListener implements View.OnClickListener {
    final MomentsFragment fragment;

    ContactClickListener(MomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int shopId = fragment.appContext.getShopId();
        // A negative shop id, or any status other than OK, shows the default shop name as a toast
        // and stops here.
        if (shopId < 0 || fragment.appContext.listener != ShopStatus.OK) {
            ToastUtils.show(fragment.context, fragment.appContext.defaultShopName);
            return;
        }

        BundleBean bean = MomentsFragment.newBundle();
        bean.setType(0);

        fragment.openActivityWithBundle(ShopManagerActivity_Btn.class, bean);
        // The analytics event is logged only after the screen has been opened.
        MobclickAgent.onEvent(fragment.context, "MomentUI_ContactClick");
    }
}
