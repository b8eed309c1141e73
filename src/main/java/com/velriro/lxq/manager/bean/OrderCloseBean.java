/*
 * Keeps an entry time per shop for each of three order kinds (goods, coupon and event) as
 * millisecond text in a local xUtils table. Each save method finds the current shop's row through
 * findCloseTime, or creates one if there is none. It then overwrites only its own field with the
 * current time and writes the row back, so the other two times are kept. Lookups and saves key on
 * the current shop id read from AppContext at call time.
 */
package com.velriro.lxq.manager.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.shop.manager.AppContext;

/**
 * 订单超时关闭时间
 */
@Table(name = "OrderCloseBean")
public class OrderCloseBean extends BaseBean
{

	/**
	 * Stored as text, and findCloseTime matches it by equality, so it must be written in the same
	 * form the save methods use.
	 */
	@Column(column = "shopId", defaultValue = "")
	private String				shopId;		// 机构id

	@Column(column = "couponOverTime", defaultValue = "")
	private String				couponOverTime;	// 优惠券订单

	@Column(column = "goodsOverTime", defaultValue = "")
	private String				goodsOverTime;	// 商品订单

	@Column(column = "eventOverTime", defaultValue = "")
	private String				eventOverTime;	// 会议订单

	public String getShopId()
	{
		return shopId;
	}

	public void setShopId(String shopId)
	{
		this.shopId = shopId;
	}

	public String getCouponOverTime()
	{
		return couponOverTime;
	}

	public void setCouponOverTime(String couponOverTime)
	{
		this.couponOverTime = couponOverTime;
	}

	public String getGoodsOverTime()
	{
		return goodsOverTime;
	}

	public void setGoodsOverTime(String goodsOverTime)
	{
		this.goodsOverTime = goodsOverTime;
	}

	public String getEventOverTime()
	{
		return eventOverTime;
	}

	public void setEventOverTime(String eventOverTime)
	{
		this.eventOverTime = eventOverTime;
	}

	/** ------------- 具体时间存进去 ----------------- */
	/**
	 * 保存“商品”的进入时间
	 */
	public static void saveGoodsCloseTime()
	{
		try
		{
			// If this lookup throws, the catch below runs and nothing is saved.
			OrderCloseBean closeBean = findCloseTime();
			if (closeBean == null) closeBean = new OrderCloseBean();
			// The shop id becomes text by concatenation, the same form findCloseTime queries with.
			closeBean.setShopId(AppContext.getInstance().getCurrentShopId() + "");
			closeBean.setGoodsOverTime(System.currentTimeMillis() + "");
			// Writes to the row found above, or adds the new bean. On DbException the stack trace
			// is printed and this time is not recorded.
			AppContext.getInstance().dbUtils.saveOrUpdate(closeBean);
		} catch (DbException e)
		{

			e.printStackTrace();
		}
	}

	/**
	 * 保存“优惠券”的进入时间
	 */
	public static void saveCouponCloseTime()
	{
		try
		{
			OrderCloseBean closeBean = findCloseTime();
			if (closeBean == null) closeBean = new OrderCloseBean();
			closeBean.setShopId(AppContext.getInstance().getCurrentShopId() + "");
			closeBean.setCouponOverTime(System.currentTimeMillis() + "");
			AppContext.getInstance().dbUtils.saveOrUpdate(closeBean);
		} catch (DbException e)
		{

			e.printStackTrace();
		}
	}

	/**
	 * 保存“会议”的进入时间
	 */
	public static void saveEventCloseTime()
	{
		try
		{
			OrderCloseBean closeBean = findCloseTime();
			if (closeBean == null) closeBean = new OrderCloseBean();
			closeBean.setShopId(AppContext.getInstance().getCurrentShopId() + "");
			closeBean.setEventOverTime(System.currentTimeMillis() + "");
			AppContext.getInstance().dbUtils.saveOrUpdate(closeBean);
		} catch (DbException e)
		{

			e.printStackTrace();
		}
	}

	/**
	 * 取出当前机构的进入时间
	 */
	public static OrderCloseBean findCloseTime() throws DbException
	{
		// findFirst gives null when the current shop has no row yet, and the save methods handle
		// that by creating one. A database error propagates to the caller.
		Selector selector = Selector.from(OrderCloseBean.class).where("shopId", "=", AppContext.getInstance().getCurrentShopId() + "");
		OrderCloseBean closeBean = AppContext.getInstance().dbUtils.findFirst(selector);
		return closeBean;
	}
}
