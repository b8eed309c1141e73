/*
 * Holds one record's data as plain fields with getters and setters and no checks: item counts, a
 * status, a request time, a price, a request id, a list of DateBean entries and a CouponBean.
 * Because it extends BaseBean, it can be passed to BeanActionListener and ShareHelper, which both
 * take BaseBean.
 */
package com.velriro.lxq.manager.bean;

import java.util.List;

public class ZeroBean extends BaseBean {

    /**
     * Java serialization uses this fixed value, so adding or reordering fields does not change the
     * identifier that serialized copies are matched against.
     */
    private static final long serialVersionUID = 8014561039112227748L;
    /**
     * Like every int field here, it reads 0 until set, so a real 0 cannot be told apart from a
     * value that was never set.
     */
    private int checkStatus;


    /**
     * 优惠券编号
     */
    private int ticketId;

    /**
     * 总活动商品数
     */
    private int allNum;

    /**
     * 虚拟数量
     */
    private int virtualNum;

    /**
     * 买出的商品数量
     */
    private int buyNum;


    /**
     * 状态
     */
    private int status;


    /**
     * 申请时间
     */
    private String addTime;

    /**
     * 申请支付的价格
     */
    private String price;

    /**
     * The price and time are kept as String, so any numeric or date parsing happens in the caller.
     */
    private String flashSaleRequestId;


    /**
     * 时间列表
     */
    private List<DateBean> requestDetailList;

    /**
     * 优惠券的情况封装
     */
    private CouponBean jsonTicket;


    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public CouponBean getJsonTicket() {
        return jsonTicket;
    }

    public void setJsonTicket(CouponBean jsonTicket) {
        this.jsonTicket = jsonTicket;
    }

    public int getZeroBuyTimeId() {
        return zeroBuyTimeId;
    }

    public void setZeroBuyTimeId(int zeroBuyTimeId) {
        this.zeroBuyTimeId = zeroBuyTimeId;
    }

    /**
     * Java allows a field to be declared after the accessors that use it; it defaults to 0.
     */
    private int zeroBuyTimeId;

    public int getTicketId() {
        return ticketId;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getVirtualNum() {
        return virtualNum;
    }

    public void setVirtualNum(int virtualNum) {
        this.virtualNum = virtualNum;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFlashSaleRequestId() {
        return flashSaleRequestId;
    }

    public void setFlashSaleRequestId(String flashSaleRequestId) {
        this.flashSaleRequestId = flashSaleRequestId;
    }

    public List<DateBean> getRequestDetailList() {
        return requestDetailList;
    }

    /**
     * Stores the caller's own list, and the getter returns that same reference, so a change made
     * through either side shows in both; it stays null until set.
     */
    public void setRequestDetailList(List<DateBean> requestDetailList) {
        this.requestDetailList = requestDetailList;
    }

}
