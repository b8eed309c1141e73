/*
 * Reuses the goods management screen for city events. It hides the category button, uses its own
 * title, and builds ActivityListFragment instances for codes 302 and 304, showing the first at
 * start.
 */
package com.velriro.lxq.manager.fragment.productmanager;

import android.view.View;

import com.velriro.lxq.manager.fragment.productmanager.goodslist.ActivityListFragment;

/**
 * 同城活动
 */
public class Produce_TCEvent_Activity extends Produce_Goods_Activity {

	@Override
	public final void initListeners() {
		super.initListeners();
		categoryView.setVisibility(View.GONE);
	}

	@Override
	protected final String getTitleText() {
		return "同城活动";
	}

	@Override
	public final void loadData() {
		upFragment = ActivityListFragment.newInstance(302);
		downFragment = ActivityListFragment.newInstance(304);
		switchFragment(upFragment);
	}
}
