/*
 * Wraps a server result for goods orders. Its payload can carry one order, two separate order
 * lists, and order number strings for goods, event and ticket orders. Every field is a plain
 * holder left null unless set.
 */
package com.velriro.lxq.manager.bean;

import java.util.List;

public class OrderGoodResult extends GetResult
{
	private OrderResultObj resultObj;

	/**
	 * Covariant override that returns the narrower OrderResultObj, so no cast is needed.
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
		private OrderGoodsBean goodsOrder;

		/**
		 * orderList and goodsOrderList are independent, and neither is copied into the other.
		 */
		private List<OrderGoodsBean> orderList;
		private List<OrderGoodsBean> goodsOrderList;
		/**
		 * Order numbers are kept as strings, one for each order kind.
		 */
		private String goodsOrderNumber;
		private String eventOrderNumber;
		private String ticketOrderNumber;

		public String getEventOrderNumber()
		{
			return eventOrderNumber;
		}

		public void setEventOrderNumber(String eventOrderNumber)
		{
			this.eventOrderNumber = eventOrderNumber;
		}

		public String getTicketOrderNumber()
		{
			return ticketOrderNumber;
		}

		public void setTicketOrderNumber(String ticketOrderNumber)
		{
			this.ticketOrderNumber = ticketOrderNumber;
		}

		public String getGoodsOrderNumber()
		{
			return goodsOrderNumber;
		}

		public void setGoodsOrderNumber(String goodsOrderNumber)
		{
			this.goodsOrderNumber = goodsOrderNumber;
		}

		public List<OrderGoodsBean> getOrderList()
		{
			return orderList;
		}

		public void setOrderList(List<OrderGoodsBean> orderList)
		{
			this.orderList = orderList;
		}

		public OrderGoodsBean getGoodsOrder()
		{
			return goodsOrder;
		}

		public void setGoodsOrder(OrderGoodsBean goodsOrder)
		{
			this.goodsOrder = goodsOrder;
		}

		public List<OrderGoodsBean> getGoodsOrderList()
		{
			return goodsOrderList;
		}

		public void setGoodsOrderList(List<OrderGoodsBean> goodsOrderList)
		{
			this.goodsOrderList = goodsOrderList;
		}

	}
}
