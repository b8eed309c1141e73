/*
 * Types the reply payload as LResultObj so that the orders can be read without a cast.
 */
package com.velriro.lxq.manager.bean;

import java.util.List;

/**
 * A customer order list reply (customerManager type 3), its orders in resultObj.orderList.
 */
public class OrderResultListBean extends GetResult {
	/**
	 * This field hides GetResult's private resultObj, so a value set through this class's setter
	 * is not stored in the parent's field.
	 */
	private LResultObj resultObj;

	/**
	 * The covariant return gives callers LResultObj directly, and the override returns this
	 * class's field, not the parent's.
	 */
	@Override
	public LResultObj getResultObj() {
		return resultObj;
	}

	public void setResultObj(LResultObj resultObj) {
		this.resultObj = resultObj;
	}

	public static class LResultObj extends ResultObj {

		private List<OrderBean> orderList;

		public List<OrderBean> getOrderList() {
			return orderList;
		}

		public void setOrderList(List<OrderBean> orderList) {
			this.orderList = orderList;
		}
	}
}
