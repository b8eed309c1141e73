/*
 * Order search result screen with tabbed pages and its own search bar. initViews reads the keyword
 * and starting tab from the intent. initData posts SearchOrderResultLoadTask after 100 ms, and
 * showTab applies the keyword and moves to that tab. A new search broadcasts the keyword and
 * reloads the current page through the adapter. Subclasses replace the hint and the set of pages.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageButton;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.TabPagerAdapter;
import com.velriro.lxq.manager.base.TabPagerActivity;
import com.velriro.lxq.manager.moudle.searchopt.ordersearch.ActOrderSearch;
import com.velriro.lxq.manager.moudle.searchopt.ordersearch.CouponOrderSearch;
import com.velriro.lxq.manager.moudle.searchopt.ordersearch.GoodsOrderSearch;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.widget.ClearEditText;
import com.velriro.lxq.manager.widget.ToastUtils;

/**
 * 订单搜索结果界面
 */

public class SearchOrderResulActivity_viewpager extends TabPagerActivity {
	protected ClearEditText searchEdit;
	/**
	 * 当前显示索引
	 **/
	protected int initialTab;
	/**
	 * 搜索值
	 **/
	protected String keyword;

	@Override
	public final void initArgs() {
		setContentView(R.layout.abs_tab_viewpager_menu_search);
	}

	@Override
	public final void initViews() {
		adapterType = 1;
		keyword = getIntent().getStringExtra("string");
		// Defaults to 1 when the "type" extra is missing; SearchOrderHistoryActivity forwards its
		// own type, which defaults to 0.
		initialTab = getIntent().getIntExtra("type", 1);

		ImageButton ibback = (ImageButton) findViewById(R.id.common_left_one);
		ibback.setImageResource(R.drawable.ic_back);
		ImageButton ibSearch = (ImageButton) findViewById(R.id.common_two_right_one);
		ibSearch.setImageResource(R.drawable.ic_search);

		searchEdit = (ClearEditText) findViewById(R.id.edt_input);
		searchEdit.setFilters(AppTools.tools.InputFilterEdt());
		searchEdit.setText(keyword);
		searchEdit.clearFocus();
		searchEdit.setOnEditorActionListener(new SearchOrderResultEditorListener(this));
		ibback.setOnClickListener(new SearchOrderResultBackListener(this));
		ibSearch.setOnClickListener(new SearchOrderResultSearchListener(this));
	}

	/**
	 * 提交搜索
	 */
	protected final void submitSearch() {
		String value = searchEdit.getText().toString().trim();
		if (TextUtils.isEmpty(value)) {
			ToastUtils.show(AppContext.getInstance(), "请输入搜索内容");
		} else {
			Intent i = new Intent("com.velriro.zjs.shopmanager.action.seach");
			i.putExtra("string", value);
			LocalBroadcastManager.getInstance(AppContext.getInstance()).sendBroadcast(i);
			// Setting selectedName before onPageSelected lets the current page use the new keyword
			// without switching tabs.
			pagerAdapter.selectedName = value;
			pagerAdapter.onPageSelected(viewPager.getCurrentItem());
		}
	}

	@Override
	public final void initListeners() {
		viewPager.setScrollEnabled(true);
		setHint();
	}

	protected void setHint() {
		searchEdit.setHint(R.string.search_produce_hint);
	}

	@Override
	public final void initData() {
		handler.postDelayed(new SearchOrderResultLoadTask(this), 100);
	}

	/**
	 * 显示Tab
	 **/
	public final void showTab(String value) {
		pagerAdapter.selectedName = value;
		viewPager.setCurrentItem(initialTab);
		// ViewPager reports no page change when asked for the item it already shows, which at
		// start is tab 0, so that page is selected directly.
		if (initialTab == 0) {
			pagerAdapter.onPageSelected(viewPager.getCurrentItem());
		}
	}

	@Override
	final protected void bindAdapter(TabPagerAdapter pagerAdapter) {
		addPages(pagerAdapter);
	}

	protected void addPages(TabPagerAdapter pagerAdapter) {
		// Keys are appended out of order, but get still finds each title by key. Pages are added
		// as goods (no arguments), then coupon and activity, which share one Bundle with type 0;
		// so tab positions are 0 goods, 1 coupon, 2 activity, unlike the title keys.
		SparseArray<String> titles = new SparseArray<String>(3);
		titles.clear();
		titles.append(2, "餐厅");
		titles.append(0, "优惠券");
		titles.append(1, "同城活动");
		Bundle b = new Bundle();
		pagerAdapter.addPage(titles.get(2), titles.get(2), GoodsOrderSearch.class, null);
		b.putInt("type", 0);
		pagerAdapter.addPage(titles.get(0), titles.get(0), CouponOrderSearch.class, b);
		pagerAdapter.addPage(titles.get(1), titles.get(1), ActOrderSearch.class, b);
	}
}
