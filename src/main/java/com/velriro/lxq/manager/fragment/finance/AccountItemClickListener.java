/*
 * Routes a tap on the bound-account list to the account screen hosted by ShopManagerActivity with
 * type 43. Placeholder rows (state above zero) open it in add mode, but only once the shop has a
 * cash-out password set; otherwise the user is sent to password setup instead. Real accounts open
 * in edit mode and carry the tapped AccountBean.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.AccountBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.widget.ToastUtils;

final class AccountItemClickListener implements AdapterView.OnItemClickListener {
	final BindAccountFragment fragment;

	AccountItemClickListener(BindAccountFragment bindAccountFragment) {
		this.fragment = bindAccountFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
								  int position, long id) {
		BundleBean bean = BindAccountFragment.newBundle();
		bean.setType(43);
		// The adapter index is one less than the list position, so position 1 reads item 0.
		AccountBean account = (AccountBean) fragment.adapter.getItem(position - 1);
		if (account != null) {
			if (account.getState() > 0) {
				bean.setOther_type(1);
				bean.setTitle("添加账户");
				if (fragment.appContext.getCurrentShop().getSetCashPassord() != 1) {
					ToastUtils.show(fragment.context, "请先设置提现密码");
					BundleBean bundle = BindAccountFragment.newBundle();
					bundle.setTitle("提现密码设置");
					bundle.setOther_type(1);
					bundle.setType(80);
					fragment.startBeanActivity(ShopManagerActivity.class, bundle);
					return;
				}
			} else {
				bean.setOther_type(2);
				bean.setTitle("修改账户");
			}
			bean.setmBean(account);
			fragment.startBeanActivity(ShopManagerActivity.class, bean);
		}
	}
}
