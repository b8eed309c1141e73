/*
 * Holds one coupon order as plain fields with getters and setters and no logic. It covers buyer,
 * goods, price, several status codes, timestamps, and nested IM user and refund records. No field
 * is derived from another, so each value is only what was set.
 */
package com.velriro.lxq.manager.bean;

import com.velriro.lxq.manager.ease.chat.bean.ImUser;

public class OrderCouponBean extends BaseBean
{
	/**
	 * Money amounts such as orderTotal and goodPrice are kept as strings, so any arithmetic on
	 * them needs parsing first.
	 */
	private String		orderTotal;
	/**
	 * Times here are long values, which default to 0 when never set.
	 */
	private long		payTime;
	private String		goodsPic;
	/**
	 * num is an int here, while the line entities in OrderGoodsBean keep their num as a string.
	 */
	private int			num; 		// 购买数量
	private String		goodPrice;
	private String		orderDetailId;
	private int			goodType;
	/**
	 * goodType and orderType are raw ints, and no constants for their values are defined here.
	 */
	private int			orderType;
	private String		goodName;
	private String		orderNumber;
	private String		buyerNickname;
	private String		buyerPhone;
	private int			inviteNum;		// 邀请人数限制
	/**
	 * Because the field is named getType, its accessors are getGetType and setGetType.
	 */
	private int			getType;		// 获取方式
	/**
	 * status, useState, payStatus, state and orderStateCode are independent ints that each default
	 * to 0. No setter updates another.
	 */
	private int			status;
	private String		remark;
	private int			useState;
	/**
	 * Defaults to 0, unlike OrderGoodsBean, where position starts at -1.
	 */
	private int			position;
	private long		applyTime; 			// 申请时间
	private int			payStatus; 			// 付款状态
	private int			cashPay; 			// 确认收款费用
	private int			state; 				// 状态
	private long		useTime; 			// 使用时间
	private int			orderStateCode; 	// 订单状态代码
	/**
	 * imUser and orderRefundReq stay null unless set, so callers must check them before use.
	 */
	private ImUser		imUser; 			// ImUser实体
	private OrderRefundBean orderRefundReq; 	// 退单实体

	/**
	 * Kept apart from inviteNum, and nothing here compares the two.
	 */
	private int			hadInvitedNum; 		// 已邀请人数

	public int getOrderStateCode()
	{
		return orderStateCode;
	}

	public void setOrderStateCode(int orderStateCode)
	{
		this.orderStateCode = orderStateCode;
	}

	public ImUser getImUser()
	{
		return imUser;
	}

	public void setImUser(ImUser imUser)
	{
		this.imUser = imUser;
	}

	public int getState()
	{
		return state;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public OrderRefundBean getOrderRefundReq()
	{
		return orderRefundReq;
	}

	public void setOrderRefundReq(OrderRefundBean orderRefundReq)
	{
		this.orderRefundReq = orderRefundReq;
	}

	public String getGoodsPic()
	{
		return goodsPic;
	}

	public void setGoodsPic(String goodsPic)
	{
		this.goodsPic = goodsPic;
	}

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public int getPayStatus()
	{
		return payStatus;
	}

	public void setPayStatus(int payStatus)
	{
		this.payStatus = payStatus;
	}

	public int getUseState()
	{
		return useState;
	}

	public void setUseState(int useState)
	{
		this.useState = useState;
	}

	public int getCashPay()
	{
		return cashPay;
	}

	public void setCashPay(int cashPay)
	{
		this.cashPay = cashPay;
	}

	public long getApplyTime()
	{
		return applyTime;
	}

	public void setApplyTime(long applyTime)
	{
		this.applyTime = applyTime;
	}

	public long getPayTime()
	{
		return payTime;
	}

	public void setPayTime(long payTime)
	{
		this.payTime = payTime;
	}

	public long getUseTime()
	{
		return useTime;
	}

	public void setUseTime(long useTime)
	{
		this.useTime = useTime;
	}

	public String getOrderNumber()
	{
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber)
	{
		this.orderNumber = orderNumber;
	}

	public int getNum()
	{
		return num;
	}

	public void setNum(int num)
	{
		this.num = num;
	}

	public String getGoodName()
	{
		return goodName;
	}

	public void setGoodName(String goodName)
	{
		this.goodName = goodName;
	}

	public String getGoodPrice()
	{
		return goodPrice;
	}

	public void setGoodPrice(String goodPrice)
	{
		this.goodPrice = goodPrice;
	}

	public String getOrderTotal()
	{
		return orderTotal;
	}

	public void setOrderTotal(String orderTotal)
	{
		this.orderTotal = orderTotal;
	}

	public int getGetType()
	{
		return getType;
	}

	public void setGetType(int getType)
	{
		this.getType = getType;
	}

	public int getInviteNum()
	{
		return inviteNum;
	}

	public void setInviteNum(int inviteNum)
	{
		this.inviteNum = inviteNum;
	}

	public int getHadInvitedNum()
	{
		return hadInvitedNum;
	}

	public void setHadInvitedNum(int hadInvitedNum)
	{
		this.hadInvitedNum = hadInvitedNum;
	}

	public String getRemark()
	{
		return remark;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	public String getBuyerNickname()
	{
		return buyerNickname;
	}

	public void setBuyerNickname(String buyerNickname)
	{
		this.buyerNickname = buyerNickname;
	}

	public String getBuyerPhone()
	{
		return buyerPhone;
	}

	public void setBuyerPhone(String buyerPhone)
	{
		this.buyerPhone = buyerPhone;
	}

	public int getOrderType()
	{
		return orderType;
	}

	public void setOrderType(int orderType)
	{
		this.orderType = orderType;
	}

	public int getGoodType()
	{
		return goodType;
	}

	public void setGoodType(int goodType)
	{
		this.goodType = goodType;
	}

	public String getOrderDetailId()
	{
		return orderDetailId;
	}

	public void setOrderDetailId(String orderDetailId)
	{
		this.orderDetailId = orderDetailId;
	}

}
