/*
 * Runs a keyword search over orders from the shop/actOrderList endpoint, inside the coupon order
 * list fragment it extends. onStringValue stores the typed keyword and starts a refresh, and
 * loadPage builds the paged request from that keyword and hands the reply to the inherited
 * callback.
 */
package com.velriro.lxq.manager.moudle.searchopt.ordersearch;

import android.text.TextUtils;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.OrderCouponResult;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.coupon.CouponListFragment;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class ActOrderSearch extends CouponListFragment
{
	private String keyword = null;
	
	@Override
	public final void loadPage(final int page)
	{
		// A request is made only when orderState is not -1 and a keyword is set; otherwise the
		// R.string.empty_null text is shown as the status.
		if (orderState != -1 && !TextUtils.isEmpty(keyword))
		{
			final List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
			params.add(new OkHttpUtils.Param("shopId", "" + appContext.getShopId()));
			// orderState is always sent as "0", whatever the inherited field holds; pages hold 20
			// rows, so page 3 sends pageNo "3".
			params.add(new OkHttpUtils.Param("orderState", "0"));
			params.add(new OkHttpUtils.Param("key", keyword));
			params.add(new OkHttpUtils.Param("pageSize", "20"));
			params.add(new OkHttpUtils.Param("pageNo", String.valueOf(page)));
			
			getListModel(OkHttpUtils.JoinLXQOrderURl("shop/actOrderList"), OrderCouponResult.class, params, callback, this);
		}
		else
		{
			showStatus(resources.getString(R.string.empty_null));
		}
	}
	
	@Override
	public final void finishLoadMore()
	{
	}
	
	@Override
	public final void onStringValue(String text)
	{
		if (!TextUtils.isEmpty(text))
		{
			// Repeating the current keyword returns without reloading; a new one, such as "abd"
			// after "abc", clears the shown rows first so old results are not mixed with the new
			// pages.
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
			
			refreshHelper.showLoading();
			autoRefresh();
		}
	}
}
