/*
 * Wraps a server result whose payload holds one goods order, returned through a narrowed
 * getResultObj so callers need no cast.
 */
package com.velriro.lxq.manager.bean;

public class OrderGoodCheckResult extends GetResult
{
	private OrderResultObj resultObj;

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

		private OrderGoodsBean goodsOrder;

		public OrderGoodsBean getGoodsOrder()
		{
			return goodsOrder;
		}

		public void setGoodsOrder(OrderGoodsBean goodsOrder)
		{
			this.goodsOrder = goodsOrder;
		}

	}
}
