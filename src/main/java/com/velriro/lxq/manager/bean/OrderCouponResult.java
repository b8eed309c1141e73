/*
 * Wraps a server result whose payload can carry a single coupon order, a list of them and a
 * separate goodsOrder entry.
 */
package com.velriro.lxq.manager.bean;

import java.util.List;

public class OrderCouponResult extends GetResult
{
	private OrderResultObj resultObj;

	/**
	 * Overrides with a narrower return type, so callers get OrderResultObj without casting.
	 */
	@Override
	public OrderResultObj getResultObj()
	{
		return resultObj;
	}

	public void setResultObj(OrderResultObj resultObj)
	{
		this.resultObj = resultObj;
	}

	public static class OrderResultObj extends ResultObj
	{
		private OrderCouponBean data;
		/**
		 * Left null unless set, and nothing here fills it from data.
		 */
		private List<OrderCouponBean> datas;
		private OrderCouponBean goodsOrder;
		public OrderCouponBean getGoodsOrder()
		{
			return goodsOrder;
		}

		public void setGoodsOrder(OrderCouponBean goodsOrder)
		{
			this.goodsOrder = goodsOrder;
		}

		public OrderCouponBean getData()
		{
			return data;
		}

		public void setData(OrderCouponBean data)
		{
			this.data = data;
		}

		public List<OrderCouponBean> getDatas()
		{
			return datas;
		}

		public void setDatas(List<OrderCouponBean> datas)
		{
			this.datas = datas;
		}

	}
}
