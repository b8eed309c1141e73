/*
 * A fragment with two tabs that swap between listing fragments, both built as CouponListFragment
 * with codes 302 and 304. initEvent creates the two child fragments. A tap on either tab, or a
 * call to onCancel, selects a tab and shows its fragment. currentFragment remembers which one is
 * showing, so the base class's switchFragment can swap it out. The category view in the shared
 * layout is hidden.
 */
package com.velriro.lxq.manager.fragment.productmanager;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.fragment.productmanager.goodslist.CouponListFragment;

/**
 * 发布添加商品 = 在架商品 + 下架商品
 */
public final class ProduceLibraryFragment extends BaseFragment2 implements
		View.OnClickListener {

	private TextView tabUp, tabDown;
	private Fragment upFragment, downFragment;
	private Fragment currentFragment;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater
				.inflate(R.layout.product_library_goods, container, false);
	}

	@Override
	public void beforeInit() {
	}

	@Override
	public void initView() {
		tabUp = (TextView) rootView.findViewById(R.id.tv_up);
		tabDown = (TextView) rootView.findViewById(R.id.tv_down);
	}

	@Override
	public void initListener() {
		tabUp.setOnClickListener(this);
		tabDown.setOnClickListener(this);
		rootView.findViewById(R.id.tv_category).setVisibility(View.GONE);
	}

	@Override
	public void initEvent() {
		// The fragments are built here, after initListener has wired the tabs; until then a tab
		// tap reaches switchTab with a null target.
		upFragment = CouponListFragment.newInstance(302);
		downFragment = CouponListFragment.newInstance(304);
	}

	/**
	 * Resets to the first tab whenever the base class calls onCancel.
	 */
	@Override
	public void onCancel() {
		super.onCancel();
		tabUp.setSelected(true);
		tabDown.setSelected(false);
		switchTab(upFragment);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_up:
			tabUp.setSelected(true);
			tabDown.setSelected(false);
			switchTab(upFragment);
			break;
		case R.id.tv_down:
			tabUp.setSelected(false);
			tabDown.setSelected(true);
			switchTab(downFragment);
			break;
		}
	}

	/**
	 * Ignores a null target, for example a tap before initEvent has built the fragments. Otherwise
	 * it records the target as current, so the next switch knows which fragment to replace.
	 */
	private void switchTab(Fragment target) {
		if (target != null) {
			switchFragment(target, currentFragment);
			currentFragment = target;
		}
	}

}
