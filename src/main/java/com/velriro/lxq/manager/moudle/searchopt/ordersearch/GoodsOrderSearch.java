/*
 * Searches goods orders by name through shop/searchOrderByName, on top of the goods order list
 * fragment. onStringValue records the keyword and starts a refresh, loadPage sends that keyword as
 * name with goodType "2" and 20 rows a page, and onDataLoaded fills the list adapter from the
 * returned goods order list.
 */
package com.velriro.lxq.manager.moudle.searchopt.ordersearch;

import android.text.TextUtils;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.OrderGoodResult;
import com.velriro.lxq.manager.bean.OrderGoodsBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.coupon.GoodsOrderListFragment;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderSearch extends GoodsOrderListFragment
{
	private String keyword = null;
	
	@Override
	public final void loadPage(final int page)
	{
		final List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
		params.add(new OkHttpUtils.Param("shopId", "" + appContext.getShopId()));
		params.add(new OkHttpUtils.Param("goodType", "2"));
		params.add(new OkHttpUtils.Param("name", keyword));
		params.add(new OkHttpUtils.Param("pageSize", "20"));
		params.add(new OkHttpUtils.Param("pageNo", String.valueOf(page)));
		
		getListModel(OkHttpUtils.JoinLXQOrderURl("shop/searchOrderByName"), OrderGoodResult.class, params, orderListCallback, this);
	}
	
	/**
	 * Overridden with an empty body, so the inherited version does nothing on this screen.
	 */
	@Override
	public final void saveCloseTime()
	{
	}
	
	@Override
	public final void onDataLoaded(final int page, final ResultObj obj)
	{
		if (obj != null)
		{
			final OrderGoodResult.OrderResultObj resultObj = (OrderGoodResult.OrderResultObj) obj;
			final List<OrderGoodsBean> orderList = resultObj.getGoodsOrderList();
			// A null or empty list is handled by page: 201 clears the adapter and shows the
			// R.string.empty_null text, 202 shows the R.string.request_null toast, and any other
			// value does nothing.
			if (orderList == null || orderList.isEmpty())
			{
				if (page == 201)
				{
					((kale.adapter.b.a_2) recyclerView.getAdapter()).getData().clear();
					recyclerView.getAdapter().notifyDataSetChanged();
					showEmptyText(resources.getString(R.string.empty_null));
				}
				else if (page == 202)
				{
					ToastUtils.show(context, resources.getString(R.string.request_null));
				}
			}
			else
			{
				showEmptyText(resources.getString(R.string.empty_null));
				((kale.adapter.b.a_2) recyclerView.getAdapter()).addData(orderList, page != 201);
				isLoadMore(recyclerView.getAdapter().getItemCount());
			}
		}
	}
	
	@Override
	public final void onStringValue(String text)
	{
		if (!TextUtils.isEmpty(text))
		{
			// Empty text is ignored and the same keyword returns early; a changed keyword clears
			// the adapter's rows before the new search starts.
			if (!TextUtils.isEmpty(keyword))
			{
				if (keyword.equals(text))
				{
					return;
				}
				else
				{
					adapter.getData().clear();
					adapter.notifyDataSetChanged();
				}
			}
			keyword = text;
			
			emptyHelper.showLoading();
			autoRefresh();
		}
	}
}
