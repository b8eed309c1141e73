/*
 * Click listener that opens ShopManagerActivity from the appointment screen and passes a bundle
 * tagged with type 73.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

import com.velriro.lxq.manager.bean.BundleBean;

final class AppointToShopListener implements View.OnClickListener {

    final Make_AppointMent_Manager appointActivity;

    AppointToShopListener(Make_AppointMent_Manager appointActivity) {
        this.appointActivity = appointActivity;
    }

    @Override
    public final void onClick(View view) {
        BundleBean bundle = appointActivity.newBundleBean();
        // Type 73 is only stored in the bundle here; ShopManagerActivity reads it from there.
        bundle.setType(73);
        appointActivity.openActivity(ShopManagerActivity.class, bundle);
    }
}
