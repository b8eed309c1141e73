/*
 * Opens ShopManagerActivity to add a limited-time offer. It builds a new BundleBean with the title
 * "添加限时惠购" and type 97 on each click and passes it through startActivityWithBean.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

import com.velriro.lxq.manager.bean.BundleBean;

final class LimitTimeBuyAddClickListener implements View.OnClickListener {
    final LimitTimeBuyActivity activity;

    LimitTimeBuyAddClickListener(LimitTimeBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BundleBean bean = new BundleBean();
        bean.setTitle("添加限时惠购");
        bean.setType(97);
        activity.startActivityWithBean(ShopManagerActivity.class, bean);
    }
}
