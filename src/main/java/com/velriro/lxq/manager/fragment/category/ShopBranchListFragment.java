/*
 * Lists a shop's branches and lets the user add, edit, delete or mark a default branch. Tapping a
 * row stores its position and opens a dialog whose choice comes back through onChanged. onChanged
 * either opens the edit screen or sends a delete or set-default request, which
 * ShopBranchListHandler answers. A local broadcast receiver is registered in loadInitialData and
 * removed in onDestroy; it listens for the refresh action sent after a successful branch save.
 */
package com.velriro.lxq.manager.fragment.category;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseListFragment;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.OtherShops;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.IntPairListener;
import com.velriro.lxq.manager.callback.SelectionProvider;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ShopBranchListFragment extends
		BaseListFragment<OtherShops> implements
		IntPairListener {
	/**
	 * Both start at -1; selectedPosition is set on tap, and defaultPosition is set by the adapter
	 * while it binds the default row.
	 */
	int selectedPosition = -1;
	int defaultPosition = -1;
	AbsCommonAdapter<OtherShops> adapter13;
	SelectionProvider<OtherShops> presenter;
	private BroadcastReceiver refreshReceiver = 
			new ShopBranchRefreshReceiver(this);
	private WeakHandler handler = new WeakHandler(new ShopBranchListHandler(this));

	public static Fragment newInstance(int type, BaseBean data) {
		ShopBranchListFragment fragment = new ShopBranchListFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		if (data != null)
			args.putSerializable("bean", data);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.common_pull_listview, container, false);
	}

	@Override
	public void initViews() {
		// Built with this fragment as its IntPairListener; onChanged reads the selection back
		// through getSelected.
		presenter = new OtherShopMenuAdapter(context, this);
		listView.setDivider(resources.getDrawable(R.color.transparent));
		// 10 dp converted to pixels, used as transparent spacing between rows.
		int dividerH = DensityUtils.dpToPx(context, 10.0F);
		listView.setDividerHeight(dividerH);
	}

	@Override
	public void initListeners() {
		listView.setOnItemClickListener(new ShopBranchItemClickListener(this));
	}

	@Override
	public void loadInitialData() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.velriro.zjs.shopmanager.action.refresh.otherShops");
		LocalBroadcastManager.getInstance(context).registerReceiver(
				refreshReceiver, filter);
	}

	@Override
	public boolean isLoadMoreEnabled() {
		return false;
	}

	@Override
	public ListAdapter createAdapter() {
		adapter13 = new ShopBranchAdapter(this, context);
		return adapter13;
	}

	@Override
	public void requestData(WeakHandler handler, int pageNo, int what) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("shopId", appContext.getShopId() + ""));
		params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
		params.add(new BasicNameValuePair("pageSize", "20"));
		String url = imageHelper.urlMap.get("shopapp_shopBranchList");
		imageHelper.logParams(url, params);
		imageHelper.send(HttpRequest.HttpMethod.GET, handler, params, url,
				GetResult.class, what);
	}

	@Override
	public void setRefreshing(boolean showNoData) {
		adapter13.clearData(showNoData);
	}

	@Override
	public Object getData2() {
		BundleBean bean = new BundleBean();
		// Same type 6 as the edit action in onChanged, but with no bean attached.
		bean.setType(6);
		startBeanActivityForResult(ShopManagerActivity.class, bean);
		return null;
	}

	@Override
	public View createHeaderView() {
		return null;
	}

	@Override
	public Object parseResult(GetResult result, boolean more) {
		String errorMsg = null;
		ResultObj obj = result.getResultObj();
		// A non-empty list is handed to the adapter and null is returned. Otherwise a message is
		// returned: "loaded all" when loading more, or on a first load the adapter is cleared and
		// "no data" is returned. E.g. an empty first page with more false clears the list and
		// returns 尚无数据！.
		if (obj != null) {
			List<OtherShops> cList = obj.getShopBranchList();
			if (cList != null && cList.size() > 0) {
				adapter13.addData(cList, more);
				return errorMsg;
			}
		}

		if (more) {
			errorMsg = "已加载全部！";
		} else {
			// more is false on this branch, so clearData receives true.
			adapter13.clearData(!more);
			errorMsg = "尚无数据！";
		}
		return errorMsg;
	}

	@Override
	public void onChanged(int which, int type) {
		// type picks the action: 1 opens the edit screen, 2 deletes, 0 sets the default.
		OtherShops o = presenter.getSelected();
		switch (type) {
		case 1:
			BundleBean bean = new BundleBean();
			bean.setType(6);
			if (o != null)
				bean.setmBean(o);
			startBeanActivityForResult(ShopManagerActivity.class, bean);
			break;
		case 2:
			// Delete is refused for the default branch and for the last remaining row, before any
			// dialog or request.
			if (defaultPosition == selectedPosition) {
				ToastUtils.show(context, "默认餐厅无法删除");
				return;
			} else if (adapter13.getCount() == 1) {
				ToastUtils.show(context, "餐厅必须要有一个分店，无法删除");
				return;
			}
			// The dialog opens before the null check, so a missing selection closes it straight
			// away.
			if (loadingDialog == null)
				loadingDialog = new LoadingDialog(activity);
			loadingDialog.setMessage("删除数据.....");
			loadingDialog.show();
			if (o != null) {
				List<NameValuePair> params = new LinkedList<NameValuePair>();
				params.add(new BasicNameValuePair("shopBranchId", o.getId() + ""));
				String url = imageHelper.urlMap.get("shopapp_deleteShopBranch");
				imageHelper.send(HttpRequest.HttpMethod.POST, handler, params,
						url, GetResult.class, 5002);
			} else
				dismissLoadingDialog();
			break;
		case 0:
			// Re-selecting the current default is refused locally; the reply with what 5004
			// updates the flags in ShopBranchListHandler.
			if (defaultPosition == selectedPosition) {
				ToastUtils.show(context, "当前餐厅已是默认餐厅了");
				return;
			}
			List<NameValuePair> params = new LinkedList<NameValuePair>();
			params.add(new BasicNameValuePair("shopBranchId", o.getId() + ""));
			imageHelper.postByKey("shopapp_setDefaultShopBranc", handler, params,
					GetResult.class, 5004);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		// Nulling the receiver keeps a repeated onDestroy from unregistering it twice.
		if (refreshReceiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(
					refreshReceiver);
			refreshReceiver = null;
		}
		super.onDestroy();
	}
}
