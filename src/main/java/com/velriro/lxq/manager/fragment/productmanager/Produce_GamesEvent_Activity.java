/*
 * Reuses the goods management screen for game activities. It hides the category button, uses its
 * own title, and builds ZTEventListFragment instances for codes 302 and 304, showing the first at
 * start.
 */
package com.velriro.lxq.manager.fragment.productmanager;

import android.view.View;

import com.velriro.lxq.manager.fragment.productmanager.goodslist.ZTEventListFragment;

public class Produce_GamesEvent_Activity extends Produce_Goods_Activity {

	@Override
	public final void initListeners() {
		super.initListeners();
		categoryView.setVisibility(View.GONE);
	}

	@Override
	protected final String getTitleText() {
		return "游戏活动";
	}

	@Override
	public final void loadData() {
		upFragment = ZTEventListFragment.newInstance(302);
		downFragment = ZTEventListFragment.newInstance(304);
		switchFragment(upFragment);
	}
}
