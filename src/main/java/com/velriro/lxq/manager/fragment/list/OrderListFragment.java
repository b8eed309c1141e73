/*
 * Shows the shop's orders as a single-page list. initViews builds the list with OrderAdapter,
 * OrderItemClickListener and an empty-view helper whose click triggers OrderRefreshListener.
 * loadPage asks the customerManager endpoint for a page, and orderCallback, an
 * OrderRequestCallback, writes the results into orderAdapter and refresher. Those fields are
 * package-visible for the helper classes and stay null until initViews runs.
 */
package com.velriro.lxq.manager.fragment.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.bean.OrderBean;
import com.velriro.lxq.manager.bean.OrderResultListBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends RefreshFragment {

	private ListView listView;

	AbsCommonAdapter<OrderBean> orderAdapter;

	EmptyViewHelper refresher;

	SimpleResultCallback orderCallback = new OrderRequestCallback(this);

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.abs_materialrefreshlayout_listview, container, false);
	}

	@Override
	public final void initViews() {
		int padding = DensityUtils.dpToPx(context, 10.0F);
		listView = rootView.findViewById(R.id.mListView);
		listView.setPadding(0, padding, 0, padding);
		listView.setClipToPadding(false);
		// The 50dp square avatar params are created once and handed to the adapter, so all rows
		// share the same object.
		int wh = DensityUtils.dpToPx(context, 50.0F);
		RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(wh, wh);
		orderAdapter = new OrderAdapter(this, context, itemParams);
		listView.setAdapter(orderAdapter);
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		EmptyViewHelper ev = new EmptyViewHelper(listView, context);
		ev.setOnEmptyClickListener(new OrderRefreshListener(this,ev));
		refresher = ev;
	}

	@Override
	public final void initData() {
	}

	@Override
	public final void initListeners() {
	}

	@Override
	public final boolean hasLoadMore() {
		// Always reports no further pages.
		return false;
	}

	@Override
	public final void loadPage(int pageIndex) {
		List<OkHttpUtils.Param> list = new ArrayList<>();
		list.add(new OkHttpUtils.Param("shopId", appContext.getShopId()+""));
		// Compared with the member list, this request adds type 3 and targets customerManager,
		// while page size 20 and pageIndex are sent the same way.
		list.add(new OkHttpUtils.Param("type", "3"));
		list.add(new OkHttpUtils.Param("pageSize", "20"));
		list.add(new OkHttpUtils.Param("pageNo", String.valueOf(pageIndex)));
		list.add(new OkHttpUtils.Param("order", "0,0"));
		getListModel(OkHttpUtils.JoinLXQURl("customerManager"), OrderResultListBean.class, list, orderCallback, this);
	}

	@Override
	public void onDestroy() {
		// Cancels requests tagged with this fragment, the same object given to getListModel,
		// before the base teardown runs.
		OkHttpUtils.cancelTag(OrderListFragment.this);
		super.onDestroy();
	}
}
