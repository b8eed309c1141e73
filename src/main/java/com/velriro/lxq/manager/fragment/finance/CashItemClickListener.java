/*
 * Opens the detail screen for a tapped withdrawal record in CashListFragment's list.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.AccountBean;
import com.velriro.lxq.manager.ui.ShopManagerActivity;

final class CashItemClickListener implements AdapterView.OnItemClickListener {
	private final CashListFragment fragment;

	CashItemClickListener(CashListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position is one ahead of the adapter index, so tapping position 1 opens adapter
		// item 0.
		AccountBean item = (AccountBean) fragment.adapter4.getItem(position - 1);
		// A null item opens nothing.
		if (item != null)
			fragment.startActivityWithTitle(ShopManagerActivity.class, 81, "提现详情", item);
	}
}
