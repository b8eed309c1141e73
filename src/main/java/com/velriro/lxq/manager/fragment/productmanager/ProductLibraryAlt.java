/*
 * Shows two tabs, each backed by a ZTEventListFragment built once with argument 302 or 304.
 * Tapping a tab marks it selected and swaps the shown list. The category entry of the shared
 * layout is hidden, and every switch reads and updates currentFragment.
 */
package com.velriro.lxq.manager.fragment.productmanager;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.fragment.productmanager.goodslist.ZTEventListFragment;

/**
 * 商品库管理，上架/下架列表（不显示分类）
 * 
 */

public final class ProductLibraryAlt extends BaseFragment2 implements View.OnClickListener {

	private TextView tabUp;
	private TextView tabDown;

	private Fragment upFragment;
	private Fragment downFragment;
	private Fragment currentFragment;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.product_library_goods, container, false);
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
		// Needs initView to have run first, since tabUp and tabDown are dereferenced here.
		tabUp.setOnClickListener(this);
		tabDown.setOnClickListener(this);
		rootView.findViewById(R.id.tv_category).setVisibility(View.GONE);
	}

	@Override
	public void initEvent() {
		// Both list fragments are created once here and reused on every tab switch rather than
		// recreated.
		upFragment = ZTEventListFragment.newInstance(302);
		downFragment = ZTEventListFragment.newInstance(304);
	}

	@Override
	public void loadData() {
		super.loadData();
		// Exactly one tab is selected at a time, and loadData always starts on the first one.
		tabUp.setSelected(true);
		tabDown.setSelected(false);
		switchFragment(upFragment);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_up:
			tabUp.setSelected(true);
			tabDown.setSelected(false);
			switchFragment(upFragment);
			break;

		case R.id.tv_down:
			tabUp.setSelected(false);
			tabDown.setSelected(true);
			switchFragment(downFragment);
			break;
		}

	}

	private void switchFragment(Fragment fragment) {
		// Skips the switch while the fragment is still null. The base call gets the previous
		// fragment, which is null on the very first switch, so currentFragment must be updated
		// only afterwards.
		if (fragment != null) {
			switchFragment(fragment, currentFragment);
			currentFragment = fragment;
		}
	}

}
