/*
 * Lists shops that match a search keyword, 20 per page, with the same follow and unfollow dialog
 * flow as ShopFocusFragment. The keyword arrives through onStringValue, which starts a manual
 * refresh. requestData then sends it as the key parameter, and parseResult hands the results to
 * adapter8. Dialog actions post to handler with codes 5002 and 5003, and onConcernCancelled and
 * updateFocusState apply the outcome to the row at position.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseListFragment;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.easemob.easeui.widget.WeakHandler;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ShopSearchFragment extends BaseListFragment<Commonbean> {

	/**
	 * The optional bean is stored under "bean" only when it is non-null; onCreate reads back only
	 * type.
	 */
	public static Fragment newInstance(int type, BaseBean bean) {
		ShopSearchFragment fragment = new ShopSearchFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		if (bean != null) {
			bundle.putSerializable("bean", bean);
		}
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * position and focused are shared with the listeners in this package. position marks the row
	 * under action, or -1 when there is none. focused picks cancel over add.
	 */
	int type = -1;
	int position = -1;
	private String keyword = null;
	boolean focused = false;

	AbsCommonAdapter<Commonbean> adapter8;

	WeakHandler handler = new WeakHandler(new ConcernMessageHandler(this));

	// After a successful cancel: drop the row on the focus list, else mark it unfocused
	void onConcernCancelled() {
		if (type == 1) {
			adapter8.remove(position);
			position = -1;
		} else if (type == 2) {
			updateFocusState("1");
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Unlike ShopFocusFragment, the default here is -1, and with that value
			// onConcernCancelled changes no row.
			type = bundle.getInt("type", -1);
		}
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater
				.inflate(R.layout.common_pull_listview, container, false);
	}

	@Override
	public final void initViews() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(activity);
		}
	}

	@Override
	public final void initListeners() {
		listView.setOnItemClickListener(new ShopSearchItemClickListener(this));
	}

	@Override
	public final void loadInitialData() {
	}

	@Override
	public final boolean isLoadMoreEnabled() {
		return true;
	}

	@Override
	public final View createHeaderView() {
		return null;
	}

	@Override
	public final ListAdapter createAdapter() {
		int picW = DensityUtils.dpToPx(context, 116.0F);
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				picW, picW * 5 / 9);
		adapter8 = new ShopSearchAdapter(this, context, params);
		return adapter8;
	}

	@Override
	public final void requestData(WeakHandler handler, int pageIndex, int requestCode) {

		List<NameValuePair> list = new LinkedList<NameValuePair>();
		list.add(new BasicNameValuePair("shopId", appContext.getShopId()+ ""));
		list.add(new BasicNameValuePair("pageNo", String.valueOf(pageIndex)));
		list.add(new BasicNameValuePair("pageSize", "20"));
		list.add(new BasicNameValuePair("order", "0,0"));
		// keyword is null until onStringValue first runs, so an earlier request carries a null key
		// value.
		list.add(new BasicNameValuePair("key", keyword));
		imageHelper.getByKey("shopapp_allShopWithoutConcern", handler, list, GetResult.class, requestCode);
	}

	@Override
	public final void setRefreshing(boolean refreshing) {

		adapter8.clearData(refreshing);
	}

	@Override
	public final Object parseResult(GetResult result, boolean isRefresh) {

		ResultObj resultObj = result.getResultObj();
		if (resultObj != null) {
			List<Commonbean> list = resultObj.getShopList();
			if (list != null && list.size() > 0) {
				adapter8.addData(list, isRefresh);
				return null;
			}
		}
		String message = null;
		if (isRefresh) {
			message = "已加载全部！";
		} else {
			// An empty later page clears the adapter through setRefreshing(true) and returns a
			// no-data message. An empty refresh returns the all-loaded message.
			setRefreshing(!isRefresh);
			message = "尚无数据！";
		}
		return message;
	}

	void updateFocusState(String msgState) {
		// Needs position to be the tapped row's index, as set by SearchFocusToggleClickListener.
		adapter8.getItem(position).setIsConcernShop(msgState);

		adapter8.notifyDataSetChanged();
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
		if (focusReceiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(
					focusReceiver);
			focusReceiver = null;
		}
	}

	@Override
	public final void onStringValue(String str) {

		// A first or changed keyword is stored before the refresh starts, so requestData sends it.
		// Entering the same non-empty keyword twice, such as "tea" then "tea", triggers no second
		// refresh. An empty stored keyword always refreshes.
		if (TextUtils.isEmpty(keyword) || !keyword.equals(str)) {
			keyword = str;
			listView.pull2RefreshManually();
		}

	}

	@Override
	public final void onCancel() {

	}

}
