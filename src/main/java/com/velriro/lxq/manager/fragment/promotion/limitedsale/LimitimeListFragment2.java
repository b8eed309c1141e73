/*
 * Lists limited-sale batches from discountSaleList and lets the shop start one. Rows are bound by
 * LimitimeAdapter2. A tap goes through ItemClickListener, which records selectedIndex and shows
 * LimitDialogMenu, whose choice comes back through onChanged. Starting a sale is confirmed with
 * SimpleDialogFragment, after which onPositiveButtonClicked posts status 1 and
 * StatusUpdateCallback2 removes that row. A local receiver for the limitime end action is
 * registered in initListeners and released in onDestroy.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.LimitimeBean;
import com.velriro.lxq.manager.callback.IntPairListener;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class LimitimeListFragment2 extends RefreshFragment implements
		IntPairListener, ISimpleDialogListener
{
	private ListView listView;

	/**
	 * Set in initViews; the callbacks use it to show empty or error messages in the list.
	 */
	EmptyViewHelper refreshHelper;

	AbsCommonAdapter<LimitimeBean> adapter;

	LimitDialogMenu actionDialog;

	/**
	 * The row tapped last. onChanged reads it, and StatusUpdateCallback2 uses it to remove the row
	 * after a status change.
	 */
	int selectedIndex;

	/**
	 * Captured in onChanged, so the confirm dialog's answer still knows which batch to update.
	 */
	private LimitimeBean selectedBean;

	SimpleResultCallback refreshCallback = new SaleBatchCallback(
			this);
	SimpleResultCallback statusCallback = new StatusUpdateCallback2(
			this);

	private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container)
	{
		return inflater.inflate(R.layout.abs_materialrefreshlayout_listview,
				container, false);
	}

	@Override
	public void initViews()
	{
		listView = (ListView) rootView.findViewById(R.id.mListView);
		listView.setDivider(null);
		// 10 dp is used for the top and bottom padding and for the gap between rows; clipToPadding
		// false lets rows scroll into the padding.
		int padding = DensityUtils.dpToPx(context, 10f);
		listView.setClipToPadding(false);
		listView.setPadding(0, padding, 0, padding);
		listView.setDividerHeight(padding);
		// Pictures are 76 dp square with an 8 dp top margin.
		final int width_height = DensityUtils.dpToPx(context, 76f);
		final RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
				width_height, width_height);
		imageParams.setMargins(0, DensityUtils.dpToPx(context, 8f), 0, 0);
		adapter = new LimitimeAdapter2(this, context,
				imageParams);
		listView.setAdapter(adapter);

		final EmptyViewHelper loader = new EmptyViewHelper(listView, context);
		loader.setOnEmptyClickListener(new EmptyRetryClickListener(this,
				loader));

		refreshHelper = loader;
	}

	@Override
	public void initData()
	{
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	@Override
	public void initListeners()
	{
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.velriro.zjs.shopmanager.action.refresh.limitime.end");
		LocalBroadcastManager.getInstance(context).registerReceiver(
				refreshReceiver, intentFilter);
	}

	@Override
	public boolean hasLoadMore()
	{
		return false;
	}

	@Override
	public void loadPage(int pageNum)
	{
		List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
		// Every field is fixed except pageNo: type 2, the current shop, 20 per page, order "0,0"
		// and status 0.
		params.add(new OkHttpUtils.Param("type", "2"));
		params.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
		params.add(new OkHttpUtils.Param("pageSize", "20"));
		params.add(new OkHttpUtils.Param("pageNo", String.valueOf(pageNum)));
		params.add(new OkHttpUtils.Param("order", "0,0"));
		params.add(new OkHttpUtils.Param("status", "0"));
		getListModel(OkHttpUtils.JoinLXQURl("discountSaleList"),
				GetResult.class, params, refreshCallback, this);
	}

	@Override
	public void onChanged(int type, int btnId)
	{
		if (type == 2)
		{
			// Only type 2 is acted on. The bean is captured now, so the later confirm works on
			// this row even if selectedIndex changes in the meantime.
			selectedBean = adapter.getItem(selectedIndex);
			switch (btnId)
			{
			// Button 0 asks for confirmation, and request code 1 sends the answer to
			// onPositiveButtonClicked.
			case 0:
				SimpleDialogFragment
						.createBuilder(activity, getChildFragmentManager())
						.setTitle("是否确定开始抢购")
						.setPositiveButtonText("确定")
						.setNegativeButtonText("取消")
						.setTargetFragment(this, 1)
						.setTag("goods-tag").show();
				break;
			case 1:
				openDetail(selectedBean);
				break;
			}
		}
	}

	@Override
	public void onPositiveButtonClicked(int requestCode)
	{
		if (requestCode == 1)
		{
			// A null selection, e.g. before any menu choice, sends nothing.
			if (selectedBean == null)
				return;

			List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
			params.add(new OkHttpUtils.Param("saleBatchId", selectedBean.getId() + ""));
			// Status 1 is sent for the selected batch, and StatusUpdateCallback2 handles the
			// reply.
			params.add(new OkHttpUtils.Param("status", "1"));

			postModel(OkHttpUtils.JoinLXQURl("updateSaleBatchStatus"),
					GetResult.class, params, statusCallback, this);
		}

	}

	@Override
	public void onNegativeButtonClicked(int requestCode)
	{
	}

	@Override
	public void onNeutralButtonClicked(int requestCode)
	{
	}

	/**
	 * Opens ShopManagerActivity with a BundleBean of type 99 that carries the sale; a null bean
	 * does nothing.
	 */
	void openDetail(LimitimeBean bean)
	{
		if (bean != null)
		{
			BundleBean bundleBean = new BundleBean();
			bundleBean.setType(99);
			bundleBean.setmBean(bean);
			startActivityWithBean(ShopManagerActivity.class, bundleBean);
		}
	}

	@Override
	public void onDestroy()
	{
		// Cancels requests that were sent with this fragment as their tag, as both getListModel
		// and postModel are here.
		OkHttpUtils.cancelTag(this);

		if (refreshReceiver != null)
		{
			LocalBroadcastManager.getInstance(context).unregisterReceiver(
					refreshReceiver);
			refreshReceiver = null;
		}
		super.onDestroy();
	}
}
