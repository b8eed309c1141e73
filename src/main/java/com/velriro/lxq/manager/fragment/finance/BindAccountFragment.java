/*
 * Lists the shop's bound payout accounts as cards through BaseListFragment, with no paging.
 * requestData asks for the list by shop id. parseResult fills the adapter and adds an "add Alipay"
 * placeholder when no Alipay account is bound. The item and password-row listeners read the
 * adapter and appContext held here. A local broadcast receiver registered in loadInitialData and
 * released in onDestroy lets other screens trigger a reload.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseListFragment;
import com.velriro.lxq.manager.bean.AccountBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.easemob.easeui.widget.WeakHandler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class BindAccountFragment extends BaseListFragment<AccountBean> {
	/**
	 * Package-private so AccountItemClickListener can look up the tapped row.
	 */
	AbsCommonAdapter<AccountBean> adapter;
	/**
	 * Set to null after unregistering so a second onDestroy does not unregister it again.
	 */
	private BroadcastReceiver refreshReceiver;
	private boolean hasAlipay;
	private boolean hasWechat;
	private LinearLayout cashPasswordLayout;
	private TextView addAccountText;

	public BindAccountFragment() {
		super();
		hasWechat = true;
		hasAlipay = false;
		refreshReceiver = new AccountRefreshReceiver(this);
	}

	@Override
	public final View createHeaderView() {
		return null;
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.bind_account, container, false);
	}

	@Override
	public final void initViews() {
		tipHelper = createTipHelper();

		// The 10dp side padding is why createAdapter subtracts 20dp from the screen width.
		listView.setPadding(DensityUtils.dpToPx(context, 10.0F), 0, DensityUtils.dpToPx(context, 10.0F), 0);
		listView.setDivider(resources.getDrawable(R.color.transparent));
		listView.setDividerHeight(DensityUtils.dpToPx(context, 10.0F));

		addAccountText = (TextView) rootView.findViewById(R.id.tv_add_account);
		TextView changeLine = (TextView) rootView.findViewById(R.id.tv_changeline);
		cashPasswordLayout = (LinearLayout) rootView.findViewById(R.id.linLay_setCash_password);
		// Stays hidden until parseResult receives a non-empty account list.
		cashPasswordLayout.setVisibility(View.INVISIBLE);
		AppTools.tools.setTxtThru_bottom(changeLine);
	}

	@Override
	public final void initListeners() {
		cashPasswordLayout.setOnClickListener(new CashPasswordClickListener(this));
		listView.setOnItemClickListener(new AccountItemClickListener(this));
	}

	/**
	 * @see BaseListFragment#createAdapter()
	 */
	@Override
	public final ListAdapter createAdapter() {
		// Card width is the screen width minus the list's 10dp padding on each side, and the
		// height is a quarter of that. On a 1080px screen at density 3 this gives 1020 by 255 px.
		int screenWidth = AppContext.getScreenWidth()
				- DensityUtils.dpToPx(context, 20.0F);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				screenWidth, (int) (screenWidth * 0.25));
		adapter = new AccountListAdapter(this, context, layoutParams);
		return adapter;
	}

	@Override
	public final boolean isLoadMoreEnabled() {
		return false;
	}

	@Override
	public final void requestData(WeakHandler handler, int currentPage,
								  int firstItemPosition) {
		List<NameValuePair> params = new LinkedList();
		params.add(new BasicNameValuePair("shopId", "" + appContext.getCurrentShopId()));
		imageHelper.getByKey("shopapp_shopBundleAccountList", handler, params, GetResult.class, firstItemPosition);
	}

	@Override
	public final void loadInitialData() {
		IntentFilter intent = new IntentFilter();
		// Must match the action that other screens broadcast to request a refresh of this list.
		intent.addAction("com.velriro.zjs.shopmanager.action.refresh.account.list");
		LocalBroadcastManager.getInstance(context).registerReceiver(this.refreshReceiver, intent);
	}

	@Override
	public final Object parseResult(GetResult result, boolean isRefresh) {
		String errorMsg = null;
		ResultObj resultObj = result.getResultObj();
		if (resultObj != null) {
			List<AccountBean> list = resultObj.getShopBundleAccountList();
			// Cleared before scanning, so whether the placeholder appears depends only on this
			// response.
			hasAlipay = false;
			if (list == null || list.size() <= 0) {
				list = new ArrayList();
			} else {
				cashPasswordLayout.setVisibility(View.VISIBLE);
				for (AccountBean account : list) {
					// Type 1 is Alipay and 2 is WeChat, as in AccountListAdapter. hasAlipay is
					// cleared at the start of each load, so it reflects only this list.
					if (account.getAccountType() == 1) {
						hasAlipay = true;
					} else if (account.getAccountType() == 2) {
						hasWechat = true;
					}
				}
			}
			// Appended last so the add card sits after the real accounts. Its state of 2 is what
			// AccountListAdapter and AccountItemClickListener treat as a placeholder.
			if (!hasAlipay) {
				AccountBean account = new AccountBean();
				account.setName("添加支付宝");
				account.setState(2);
				list.add(account);
			}
			// With a non-null resultObj the list is never empty here, because it holds either real
			// accounts or the placeholder, so this branch always returns.
			if (list != null && list.size() > 0) {
				adapter.addData(list, isRefresh);
				return null;
			}
		}
		// Reached only when the response has no resultObj. A refresh just reports that all data is
		// loaded. A first load clears the list, hides the password row and shows a tap-to-refresh
		// tip.
		if (isRefresh) {
			errorMsg = "已加载全部！";
		} else {
			cashPasswordLayout.setVisibility(View.INVISIBLE);
			adapter.clearData(!isRefresh);
			tipHelper.showMessage("暂无数据,点击刷新", 0);
		}
		return errorMsg;
	}

	/**
	 * @see BaseListFragment#setRefreshing(boolean)
	 */
	@Override
	public final void setRefreshing(boolean isRefreshing) {
		adapter.clearData(isRefreshing);
	}

	/**
	 * @see BaseListFragment#onDestroy()
	 */
	@Override
	public final void onDestroy() {
		if (this.refreshReceiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(this.refreshReceiver);
			this.refreshReceiver = null;
		}
		super.onDestroy();
	}
}
