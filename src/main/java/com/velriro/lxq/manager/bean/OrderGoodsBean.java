/*
 * Holds one goods order: fees and totals, delivery details, buyer contact, status codes, an
 * optional refund record, and a list of line items of the nested OrderDetailListEntity type.
 * isOpen starts at false and position at -1 rather than zero. Apart from those initial values, the
 * class only stores and returns what it is given.
 */
package com.velriro.lxq.manager.bean;

import java.util.List;

public class OrderGoodsBean extends BaseBean
{
	private int				status;
	/**
	 * Fees and totals are strings, so they must be parsed before any sum.
	 */
	private String			orderTotal;
	private String			sendFee;			// 运费
	/**
	 * sendDate is a long, while sendTime below is a separate string, and neither is derived from
	 * the other.
	 */
	private long			sendDate;			// 发货时间
	private String			orderDispatchId;
	private int				cashPay;

	private String			discountFee;		// 折扣费用
	private String			voucherFee; 		// 减免费用
	/**
	 * Stays false until setOpen is called. The accessor pair is isOpen and setOpen.
	 */
	private boolean			isOpen			= false;
	private String			address;			// 地址
	/**
	 * Starts at -1 rather than 0, so a position never set cannot be mistaken for index 0.
	 */
	private int				position		= -1;

	private String			phone;
	/**
	 * sendType is a raw int, and no constants for it are defined here.
	 */
	private int				sendType;			// 配送方式
	/**
	 * memberImUser and shopImUser are plain strings, unlike OrderCouponBean, which holds an ImUser
	 * object.
	 */
	private String			memberImUser;
	private String			orderNumber;
	private String			shopImUser;
	private int				orderStateCode; 	// 订单状态代码
	private String			sendTime; 			// 发送时间
	private String			totalPrice; 		// 总费用
	private String			realName; 			// 客户真实名字
	private long			applyTime; 			// 申请时间
	private String			remark; 			// 备注
	private int				payStatus; 			// 付款状态
	private int				useState; 			// 商品操作状态
	/**
	 * Null unless a refund record is set.
	 */
	private OrderRefundBean	orderRefundReq; 	// 退单实体

	public int getOrderStateCode()
	{
		return orderStateCode;
	}

	public void setOrderStateCode(int orderStateCode)
	{
		this.orderStateCode = orderStateCode;
	}

	public OrderRefundBean getOrderRefundReq()
	{
		return orderRefundReq;
	}

	public void setOrderRefundReq(OrderRefundBean orderRefundReq)
	{
		this.orderRefundReq = orderRefundReq;
	}

	/**
	 * Declared after the accessors above but part of the same bean. It is null until
	 * setOrderDetailList is called, so callers should check it before iterating.
	 */
	private List<OrderDetailListEntity>	orderDetailList;

	/**
	 * One purchased line of the order. Every field, num included, is a string, so quantities and
	 * prices need parsing before arithmetic.
	 */
	public static class OrderDetailListEntity extends BaseBean
	{
		private String goodName; 	// 商品名称
		private String goodPrice; 	// 商品价格
		private String num; 		// 购买数量
		private String model; 		// 商品规格描述

		public String getModel()
		{
			return model;
		}

		public void setModel(String model)
		{
			this.model = model;
		}

		public String getGoodName()
		{
			return goodName;
		}

		public void setGoodName(String goodName)
		{
			this.goodName = goodName;
		}

		public String getNum()
		{
			return num;
		}

		public void setNum(String num)
		{
			this.num = num;
		}

		public String getGoodPrice()
		{
			return goodPrice;
		}

		public void setGoodPrice(String goodPrice)
		{
			this.goodPrice = goodPrice;
		}

	}

	public String getVoucherFee()
	{
		return voucherFee;
	}

	public void setVoucherFee(String voucherFee)
	{
		this.voucherFee = voucherFee;
	}

	public int getSendType()
	{
		return sendType;
	}

	public void setSendType(int sendType)
	{
		this.sendType = sendType;
	}

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public boolean isOpen()
	{
		return isOpen;
	}

	public void setOpen(boolean isOpen)
	{
		this.isOpen = isOpen;
	}

	public String getDiscountFee()
	{
		return discountFee;
	}

	public void setDiscountFee(String discountFee)
	{
		this.discountFee = discountFee;
	}

	public String getPhone()
	{
		return phone;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public String getOrderTotal()
	{
		return orderTotal;
	}

	public void setOrderTotal(String orderTotal)
	{
		this.orderTotal = orderTotal;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public String getRemark()
	{
		return remark;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	public String getShopImUser()
	{
		return shopImUser;
	}

	public void setShopImUser(String shopImUser)
	{
		this.shopImUser = shopImUser;
	}

	public int getCashPay()
	{
		return cashPay;
	}

	public void setCashPay(int cashPay)
	{
		this.cashPay = cashPay;
	}

	public String getSendTime()
	{
		return sendTime;
	}

	public void setSendTime(String sendTime)
	{
		this.sendTime = sendTime;
	}

	public long getApplyTime()
	{
		return applyTime;
	}

	public void setApplyTime(long applyTime)
	{
		this.applyTime = applyTime;
	}

	public String getSendFee()
	{
		return sendFee;
	}

	public void setSendFee(String sendFee)
	{
		this.sendFee = sendFee;
	}

	public long getSendDate()
	{
		return sendDate;
	}

	public void setSendDate(long sendDate)
	{
		this.sendDate = sendDate;
	}

	public int getUseState()
	{
		return useState;
	}

	public void setUseState(int useState)
	{
		this.useState = useState;
	}

	public int getPayStatus()
	{
		return payStatus;
	}

	public void setPayStatus(int payStatus)
	{
		this.payStatus = payStatus;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public String getMemberImUser()
	{
		return memberImUser;
	}

	public void setMemberImUser(String memberImUser)
	{
		this.memberImUser = memberImUser;
	}

	public String getOrderNumber()
	{
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber)
	{
		this.orderNumber = orderNumber;
	}

	public String getOrderDispatchId()
	{
		return orderDispatchId;
	}

	public void setOrderDispatchId(String orderDispatchId)
	{
		this.orderDispatchId = orderDispatchId;
	}

	public String getRealName()
	{
		return realName;
	}

	public void setRealName(String realName)
	{
		this.realName = realName;
	}

	public String getTotalPrice()
	{
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice)
	{
		this.totalPrice = totalPrice;
	}

	/**
	 * Stores the given list reference itself, so later changes to that list show through
	 * getOrderDetailList.
	 */
	public void setOrderDetailList(List<OrderDetailListEntity> orderDetailList)
	{
		this.orderDetailList = orderDetailList;
	}

	public List<OrderDetailListEntity> getOrderDetailList()
	{
		return orderDetailList;
	}

}
