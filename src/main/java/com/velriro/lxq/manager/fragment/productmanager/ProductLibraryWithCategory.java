/*
 * Shows two tabs, each backed by a GoodsListFragment built once with argument 302 or 304, and
 * swaps the shown list when a tab is tapped. Unlike the screens without categories, the category
 * entry stays visible and opens a separate category screen. The tab switches share
 * currentFragment.
 */
package com.velriro.lxq.manager.fragment.productmanager;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.fragment.productmanager.goodslist.GoodsListFragment;

/**
 * 商品库管理   商品带分类
 * 
 */

public final class ProductLibraryWithCategory extends BaseFragment2 implements View.OnClickListener {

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
		// The same click handler serves all three views, with onClick telling them apart by id.
		rootView.findViewById(R.id.tv_category).setOnClickListener(this);
	}

	@Override
	public void initEvent() {
		upFragment = GoodsListFragment.newInstance(302);
		downFragment = GoodsListFragment.newInstance(304);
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

		case R.id.tv_category:
			// Opens ShopManagerActivity with a BundleBean of type 86 titled "category management".
			// The tab selection and the shown list stay as they were.
			BundleBean bean = new BundleBean();
			bean.setType(86);
			bean.setTitle("分类管理");
			openActivityWithBundle(ShopManagerActivity.class, bean);
			break;
		}

	}

	private void switchFragment(Fragment fragment) {
		// Skips the switch while the fragment is null. The base call sees the previous fragment,
		// null on the first switch, before currentFragment is replaced.
		if (fragment != null) {
			switchFragment(fragment, currentFragment);
			currentFragment = fragment;
		}
	}

}
