/*
 * Handles a tap on the cash-out password row of the bound-account list. If the current shop
 * already has a password set (flag 1), it opens the security-question screen as type 79 in mode 2.
 * Otherwise it shows a toast and opens password setup as type 80, the same redirect
 * AccountItemClickListener uses.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.view.View;

import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.widget.ToastUtils;

final class CashPasswordClickListener implements View.OnClickListener {
    final BindAccountFragment fragment;

    CashPasswordClickListener(BindAccountFragment bindAccountFragment) {
        this.fragment = bindAccountFragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.appContext.getCurrentShop().getSetCashPassord() == 1) {
            BundleBean bean = BindAccountFragment.newBundle();
            bean.setTitle("安全问题");
            bean.setOther_type(2);
            bean.setType(79);
            fragment.startBeanActivity(ShopManagerActivity.class, bean);
        } else {
            ToastUtils.show(fragment.context, "请先设置提现密码");
            BundleBean bean = BindAccountFragment.newBundle();
            bean.setTitle("提现密码设置");
            bean.setOther_type(1);
            bean.setType(80);
            fragment.startBeanActivity(ShopManagerActivity.class, bean);
        }
    }
}
