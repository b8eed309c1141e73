/*
 * Handles a tap on the push-topic entry of MomentsFragment's popup. It records an analytics event
 * and opens ShopManagerActivity with a type-22 bundle. It then dismisses the popup if it is still
 * showing and clears the fragment's reference to it.
 */
package com.velriro.lxq.manager.fragment.main;

import android.view.View;

import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.umeng.analytics.MobclickAgent;

final class PushTopicClickListener implements View.OnClickListener {

    final MomentsFragment fragment;

    PushTopicClickListener(MomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(fragment.context, "MomentUI_PushTopicClick");
        BundleBean bean = MomentsFragment.newBundle();
        bean.setType(22);
        fragment.openActivityWithBundle(ShopManagerActivity.class, bean);
        // The null check is needed because the reference is set to null here and may already be
        // cleared.
        if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();
            fragment.popupWindow = null;
        }
    }
}
