/*
 * Routes the user when the splash fade ends. A cached login with a member goes to the main screen
 * if a current shop is set, or to the shop-selection screen if not. Otherwise the login activity
 * opens with its boolean extra set. Each branch finishes the host activity.
 */
package com.shop.manager;

import android.content.Intent;
import android.view.animation.Animation;

import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.ui.ExChangeShop_Activity;
import com.velriro.lxq.manager.ui.MainActivity;
import com.velriro.lxq.manager.utils.LoginHelper;

final class SplashAnimationListener implements Animation.AnimationListener {

    final SplashFragment owner;

    SplashAnimationListener(SplashFragment splashFragment) {
        owner = splashFragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (owner.userInfo != null && owner.userInfo.getMember() != null) {
            // Unlike the guide button handler, this path passes the user to the helper without
            // first assigning it to the application context field.
            LoginHelper.mHelp.setUserInfo(owner.userInfo, owner.appContext);
            if (owner.appContext.getCurrentShop() != null) {
                owner.openActivity(MainActivity.class);
                owner.activity.finish();
            } else {
                BundleBean bundleBean = new BundleBean();
                bundleBean.setType(32);
                bundleBean.setmBean(owner.appContext.getCurrentShop());
                Intent intent = new Intent(owner.appContext, ExChangeShop_Activity.class);
                intent.putExtra("bean", bundleBean);
                intent.putExtra("isBack", true);
                owner.startActivity(intent);
                owner.activity.finish();
            }
        } else {
            // Reached when initEvent found no cached JSON or the parsed user has no member.
            Intent intent = new Intent(owner.context, AppLoginActivity.class);
            intent.putExtra("boolean", true);
            owner.startActivity(intent);
            owner.activity.finish();
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
