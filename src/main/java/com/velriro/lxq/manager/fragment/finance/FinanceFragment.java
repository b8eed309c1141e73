/*
 * Shows the shop's finance summary: balance, available balance, the amounts being withdrawn and
 * already withdrawn, and the number of bound accounts. It also links to the withdrawal list, the
 * bill and the bound-account screens. initEvent shows the spinner and runs FinanceRefreshListener,
 * which sends the detail and password-check requests to handler; FinanceMessageHandler then fills
 * the views and hides the spinner. A local broadcast receiver, registered in initEvent and removed
 * in onDestroy, repeats these requests when other screens announce changes.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.ui.StringWebActivity;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.NumberTextView;
import com.easemob.easeui.widget.WeakHandler;

/**
 * 财务Fragment
 *
 */
public final class FinanceFragment extends BaseFragment2 implements View.OnClickListener {

	/**
	 * 余额
	 */
	NumberTextView balanceView;
	/**
	 * 提现列表入口
	 */
	private TextView balanceCashView;
	/**
	 * 账单入口
	 */
	private TextView assetView;
	/**
	 * 提现中
	 */
	TextView cashingView;
	/**
	 * 已提现
	 */
	TextView cashedView;
	/**
	 * 可用余额
	 */
	TextView cashNumberView;
	/**
	 * 绑定账户数
	 */
	TextView bindAccountNumberView;
	/**
	 * 已绑账户
	 */
	private LinearLayout bindAccountLayout;
	private LinearLayout cashLayout;

	SwipeRefreshLayout swipeRefresh;
	SwipeRefreshLayout.OnRefreshListener refreshListener;

	public static BaseFragment2 newInstance(BaseBean data) {
		FinanceFragment f = new FinanceFragment();
		final Bundle args = new Bundle();
		if (data != null) {
			args.putSerializable("bean", data);
		}
		f.setArguments(args);
		return f;
	}

	/**
	 * Receives both request replies (what 11 and 8) and also runs the runnables that show and hide
	 * the spinner.
	 */
	WeakHandler handler = new WeakHandler(new FinanceMessageHandler(this));

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.financial_manager, container, false);
	}

	@Override
	public void beforeInit() {
	}

	@Override
	public void initView() {
		balanceView = (NumberTextView) rootView
				.findViewById(R.id.tv_balance);

		// The balance starts at 0.0 until the detail reply arrives.
		balanceView.showNumberWithAnimation("0.0");
		balanceCashView = (TextView) rootView
				.findViewById(R.id.tv_balance_cash);
		assetView = (TextView) rootView.findViewById(R.id.tv_asset);

		cashingView = (TextView) rootView.findViewById(R.id.tv_cashIngNum);
		cashedView = (TextView) rootView.findViewById(R.id.tv_cashEdNum);
		cashNumberView = (TextView) rootView.findViewById(R.id.tv_cash_number);
		bindAccountNumberView = (TextView) rootView
				.findViewById(R.id.tv_bind_account_number);

		bindAccountLayout = (LinearLayout) rootView
				.findViewById(R.id.linLat_bind_account);
		cashLayout = (LinearLayout) rootView.findViewById(R.id.linLat_cash);
		swipeRefresh = (SwipeRefreshLayout) rootView
				.findViewById(R.id.swipe_refreshlay);
		swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light, android.R.color.holo_blue_light,
				android.R.color.holo_red_light);
		refreshListener = new FinanceRefreshListener(this);
		swipeRefresh.setOnRefreshListener(refreshListener);
	}

	@Override
	public void initListener() {
		balanceCashView.setOnClickListener(this);
		assetView.setOnClickListener(this);
		bindAccountLayout.setOnClickListener(this);
		cashLayout.setOnClickListener(this);
	}

	@Override
	public void initEvent() {
		// Calling onRefresh directly does not start the spinner the way a pull does, so
		// refreshWithDelay shows it first.
		refreshWithDelay();
		refreshListener.onRefresh();

		// One action reloads all the figures; the other only rechecks whether a cash password is
		// set.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.velriro.zjs.shopmanager.action.refresh.account.data");
		intentFilter.addAction("com.velriro.zjs.shopmanager.action.refresh.account.cash.pwd");
		LocalBroadcastManager.getInstance(context).registerReceiver(
				refreshReceiver, intentFilter);
	}

	/**
	 * 延迟显示刷新动画
	 */
	void refreshWithDelay() {
		// ShowRefreshRunnable runs 100 ms later and does nothing if the spinner is already
		// showing.
		handler.postDelayed(new ShowRefreshRunnable(this), 100);
	}

	@Override
	public Object getData2() {
		BundleBean bundleBean = new BundleBean();
		bundleBean.setUrl(CommonUtils.mUtils.getHTTP_LXQ_HELP_PREVIEW(
				"financehelp"));
		bundleBean.setTitle("财务帮助");
		bundleBean.setType(10);
		openActivityWithBundle(StringWebActivity.class, bundleBean);
		return super.getData2();
	}

	@Override
	public void onClick(View v) {
		// The cash row and the withdraw link both open the withdrawal list (type 44); the bill is
		// type 47 and bound accounts type 42.
		switch (v.getId()) {
		case R.id.linLat_cash:
		case R.id.tv_balance_cash:
			openActivityWithType(ShopManagerActivity.class,
					44, "提现列表", null);
			break;
		case R.id.tv_asset:
			openActivityWithType(ShopManagerActivity.class,
					47, "账单", null);
			break;
		case R.id.linLat_bind_account:
			openActivityWithType(ShopManagerActivity.class,
					42, "绑定账户", null);
			break;
		}
	}

	/**
	 * 广播接收器
	 */
	private BroadcastReceiver refreshReceiver = new FinanceRefreshReceiver(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters from the same manager used in initEvent, then nulls the field so a second
		// call does nothing.
		if (refreshReceiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(
					refreshReceiver);
			refreshReceiver = null;
		}
	}
}
