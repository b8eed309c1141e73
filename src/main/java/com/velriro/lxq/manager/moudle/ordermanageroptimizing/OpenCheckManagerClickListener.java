/*
 * On click, opens the order check manager screen from the orders manager and hands it a BundleBean
 * with type 4, stored under the extra key "bean".
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing;

import android.content.Intent;
import android.view.View;

import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode.OrderCheckManagerActivity;

/**
 * 打开验证管理
 */
final class OpenCheckManagerClickListener implements View.OnClickListener {
    final OrdersManagerActivity activity;

    OpenCheckManagerClickListener(OrdersManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BundleBean bean = new BundleBean();
        // Type is the only field set on the bean, so the opened screen gets no other data from
        // this listener.
        bean.setType(4);
        Intent intent = new Intent(activity, OrderCheckManagerActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }
}
