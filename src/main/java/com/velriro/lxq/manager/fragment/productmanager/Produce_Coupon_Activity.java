/*
 * Reuses the goods management screen for coupons. It keeps the same layout and tab logic but hides
 * the category button, uses its own title, and builds CouponListFragment instances for codes 302
 * and 304, showing the first at start.
 */
package com.velriro.lxq.manager.fragment.productmanager;

import android.view.View;

import com.velriro.lxq.manager.fragment.productmanager.goodslist.CouponListFragment;

/**
 * 优惠券管理
 */
public class Produce_Coupon_Activity extends Produce_Goods_Activity {

	@Override
	public final void initListeners() {
		super.initListeners();
		categoryView.setVisibility(View.GONE);
	}

	@Override
	protected final String getTitleText() {
		return "优惠券";
	}

	@Override
	public final void loadData() {
		upFragment = CouponListFragment.newInstance(302);
		downFragment = CouponListFragment.newInstance(304);
		switchFragment(upFragment);
	}
}
