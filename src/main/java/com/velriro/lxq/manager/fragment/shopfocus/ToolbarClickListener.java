/*
 * Handles two toolbar buttons on the moments screen, but only when a current shop exists and its
 * status is ShopStatus.OK; otherwise it shows defaultShopName as a toast. btn_to opens
 * ShopManagerActivity with a bundle of type 22. Any other view starts a manual pull-to-refresh and
 * shows the loading state.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.view.View;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.callback.ShopStatus;
import com.velriro.lxq.manager.widget.ToastUtils;

final class ToolbarClickListener implements View.OnClickListener {
    final MomentsFragment fragment;

    ToolbarClickListener(MomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View v)
    {
        if(fragment.appContext.getCurrentShopId() >= 0 && fragment.appContext.listener == ShopStatus.OK)
        {
            if(v.getId() == R.id.btn_to)
            {
                BundleBean bean = MomentsFragment.newBundle();
                bean.setType(22);
                fragment.startBeanActivity(ShopManagerActivity.class, bean);
            } else
            {
                fragment.listView.pull2RefreshManually();
                fragment.statusView.showLoading();
            }
        } else
        {
            ToastUtils.show(fragment.context, fragment.appContext.defaultShopName);
        }
    }
}
