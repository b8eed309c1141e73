/*
 * Shows the order list for one limited-sale batch, built on the shared order-list fragment. The
 * batch arrives as a serialized argument and is read in onCreate. Each page request then sends the
 * batch id to the discount-sale order endpoint, and the results go through the inherited
 * orderListCallback.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.LimitimeBean;
import com.velriro.lxq.manager.bean.OrderGoodResult;
import com.velriro.lxq.manager.bean.OrderGoodsBean;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.coupon.GoodsOrderListFragment;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public final class GoodsOrderFragment extends GoodsOrderListFragment
{
	private LimitimeBean limitimeBean;

	public GoodsOrderFragment()
	{}

	/**
	 * A null bean leaves the Bundle empty, so onCreate reads no batch and loadPage sends nothing.
	 */
	public static Fragment newInstance(BaseBean bean)
	{
		GoodsOrderFragment goodsorderfragment = new GoodsOrderFragment();
		Bundle bundle = new Bundle();
		if (bean != null) {
			bundle.putSerializable("bean", bean);
		}
		goodsorderfragment.setArguments(bundle);
		return goodsorderfragment;
	}

	@Override
	public final void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		Bundle bundle1 = getArguments();
		if (bundle1 != null) {
			// Callers must pass a LimitimeBean to newInstance; any other BaseBean subtype fails
			// this cast.
			limitimeBean = (LimitimeBean) bundle1.getSerializable("bean");
		}
	}

	@Override
	public final void loadPage(int i)
	{
		if (limitimeBean != null) {
			List<OkHttpUtils.Param> params = new ArrayList<>();
			// Each page holds 20 orders, and the page number comes from the caller, e.g.
			// loadPage(2) sends pageNo=2.
			params.add(new OkHttpUtils.Param("saleBatchId", limitimeBean.getId() + ""));
			params.add(new OkHttpUtils.Param("pageSize", "20"));
			params.add(new OkHttpUtils.Param("pageNo", String.valueOf(i)));
			getListModel(OkHttpUtils.JoinLXQOrderURl("shop/discountSaleOrderList"), OrderGoodResult.class, params, orderListCallback, this);
		}
	}

	@Override
	public final List<OrderGoodsBean> getOrderList(OrderGoodResult.OrderResultObj orderresultobj)
	{
		return orderresultobj.getOrderList();
	}
}
