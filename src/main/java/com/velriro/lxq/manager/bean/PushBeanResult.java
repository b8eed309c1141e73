/*
 * Wraps a push payload whose nested LResultObj adds goodsType and orderNumber to the fields of
 * ResultObj.
 */
package com.velriro.lxq.manager.bean;

/**
 * A push message's payload: msgType 1 and 4 orders (goodsType, orderNumber, relationId),
 * 2 withdrawals (relationId), 3 appointments (phone, relationId).
 */
public class PushBeanResult extends GetResult {
	private LResultObj resultObj;

	/**
	 * Narrows the return type to LResultObj, so callers read goodsType and orderNumber without a
	 * cast. It returns this class's own field.
	 */
	@Override
	public LResultObj getResultObj() {
		return resultObj;
	}

	public void setResultObj(LResultObj resultObj) {
		this.resultObj = resultObj;
	}

	public static class LResultObj extends ResultObj {

		private int goodsType;
		private String orderNumber;

		public int getGoodsType() {
			return goodsType;
		}

		public void setGoodsType(int goodsType) {
			this.goodsType = goodsType;
		}

		public String getOrderNumber() {
			return orderNumber;
		}

		public void setOrderNumber(String orderNumber) {
			this.orderNumber = orderNumber;
		}
	}
}
