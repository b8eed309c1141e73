/*
 * Shows a paged list of shops for one type value and lets the user follow or unfollow each shop.
 * The base list fragment calls these hooks: createAdapter builds ShopFocusAdapter, requestData
 * fetches pages of 20, and parseResult feeds them into adapter7. Row taps go through
 * FocusToggleClickListener and ConcernClickListener, whose replies reach ResultHandlerCallback via
 * handler. That callback and updateFocusState change the row at position and broadcast a refresh
 * action, which this fragment also registers for.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseListFragment;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.utils.ApiClient;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.easemob.easeui.widget.WeakHandler;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 关注
 *
 */
public final class ShopFocusFragment extends BaseListFragment<Commonbean> {

	public static Fragment newInstance(int type) {
		ShopFocusFragment fragment = new ShopFocusFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	private EmptyViewHelper refreshHelper;

	/**
	 * The listeners and the result callback in this package read and write these fields. position
	 * is the row under action, or -1 when there is none. focused chooses unfollow over follow for
	 * the next dialog action.
	 */
	int type = -1;
	int position = -1;
	boolean focused = false;
	AbsCommonAdapter<Commonbean> adapter7;

	WeakHandler handler = new WeakHandler(new ResultHandlerCallback(this));

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = this.getArguments();
		if (bundle != null) {
			// A missing key gives 1. With no arguments at all, type stays -1, so no type parameter
			// is sent and every row shows ic_focus_to.
			type = bundle.getInt("type", 1);
		}
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.common_pull_listview, container,
				false);
	}

	@Override
	public final void initViews() {
		refreshHelper = createTipHelper();
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(activity);
		}
	}

	@Override
	public final void initListeners() {
		listView.setOnItemClickListener(new ShopItemClickListener(this));
	}

	@Override
	public final void loadInitialData() {
		// The receiver is registered here and unregistered in onDestroy. updateFocusState sends
		// this same action, so this fragment also receives its own broadcasts.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.velriro.zjs.shopmanager.action.refresh.shop.focus");
		LocalBroadcastManager.getInstance(context).registerReceiver(focusReceiver,
				filter);
	}

	@Override
	public final EmptyViewHelper createTipHelper() {
		EmptyViewHelper helper = new EmptyViewHelper(listView, context);
		helper.setOnEmptyClickListener(new RefreshClickListener(this, helper));
		return helper;
	}

	@Override
	public final boolean isLoadMoreEnabled() {
		return true;
	}

	@Override
	public final ListAdapter createAdapter() {

		// The logo is 116dp wide and 0.572 of that high, truncated. If dpToPx returns 232, the
		// height is (int) 132.704 = 132.
		int picW = DensityUtils.dpToPx(context, 116.0F);
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				picW, (int) (picW * 0.572));

		adapter7 = new ShopFocusAdapter(this, context, params);
		return adapter7;
	}

	@Override
	public final void requestData(WeakHandler handler, int pageIndex,
			int requestCode) {

		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("shopId", appContext.getShopId()
				+ ""));
		// Only types 1 and 2 add a type parameter. pageNo is the index the base class passes, and
		// the reply goes to the given handler under requestCode.
		if (type == 1) {
			params.add(new BasicNameValuePair("type", "1"));
		} else if (type == 2) {
			params.add(new BasicNameValuePair("type", "2"));
		}
		params.add(new BasicNameValuePair("pageNo", String.valueOf(pageIndex)));
		params.add(new BasicNameValuePair("pageSize", "20"));
		params.add(new BasicNameValuePair("order", "0,0"));
		String url = imageHelper.urlMap.get("shopapp_merShops");
		imageHelper.logParams(url, params);
		imageHelper.send(HttpRequest.HttpMethod.GET, handler, params, url, GetResult.class, requestCode);
	}

	@Override
	public final void setRefreshing(boolean refreshing) {
		adapter7.clearData(refreshing);
	}

	@Override
	public final View createHeaderView() {
		return null;
	}

	@Override
	public final Object parseResult(GetResult result, boolean isRefresh) {

		// A non-empty shop list goes to the adapter with the refresh flag, and null is returned.
		// Otherwise, a refresh returns a message string. A later page instead clears the adapter
		// through setRefreshing(true), shows the empty-state prompt and returns null.
		String msg = null;
		ResultObj resultObj = result.getResultObj();
		if (resultObj != null) {
			List<Commonbean> list = resultObj.getShopList();
			if (list != null && list.size() > 0) {
				adapter7.addData(list, isRefresh);
				return null;
			}
		}

		if (isRefresh) {
			msg = "已加载全部！";
		} else {
			setRefreshing(!isRefresh);
			refreshHelper.showMessage("暂无数据，点击刷新", 0);
		}
		return msg;
	}

	void updateFocusState(String msgState) {
		// Precondition: position must be a valid row index, as set by FocusToggleClickListener.
		// The row's value is overwritten, the list is redrawn, and the refresh action is
		// broadcast.
		adapter7.getItem(position).setIsConcernShop(msgState);

		adapter7.notifyDataSetChanged();
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				new Intent("com.velriro.zjs.shopmanager.action.refresh.shop.focus"));
	}

	private BroadcastReceiver focusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The null check and the reset make any later onDestroy skip the unregister call.
		if (focusReceiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(
					focusReceiver);
			focusReceiver = null;
		}
	}

}
