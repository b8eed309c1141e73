/*
 * Holds a refund request attached to an order: when it was added, cancelled, checked and
 * completed, the amount, the reason, and the handling results. All times and the fee are strings,
 * so comparing or summing them needs parsing first.
 */
package com.velriro.lxq.manager.bean;

public class OrderRefundBean extends BaseBean
{
	private String	addTime; 	// 申请提交时间
	private String	cancelTime; // 取消时间
	private String	checkTime; 	// 处理时间
	private String	refundTime; // 退款完成时间
	private String	fee; 		// 退款金额
	private String	remark; 	// 退款原因
	/**
	 * checkStatus and operStatus are separate ints, both 0 until set.
	 */
	private int		checkStatus; 	// 处理状态

	private int		operStatus; 	// 处理状态
	private String	operDisp; 		// 处理结果
	/**
	 * The underscore in the name gives the accessors getOper_time and setOper_time, unlike the
	 * camelCase fields above.
	 */
	private String	oper_time; 		// 处理退单时间

	public void setAddTime(String addTime)
	{
		this.addTime = addTime;
	}

	public void setCancelTime(String cancelTime)
	{
		this.cancelTime = cancelTime;
	}

	public void setCheckTime(String checkTime)
	{
		this.checkTime = checkTime;
	}

	public void setFee(String fee)
	{
		this.fee = fee;
	}

	public void setRefundTime(String refundTime)
	{
		this.refundTime = refundTime;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	public void setOperDisp(String operDisp)
	{
		this.operDisp = operDisp;
	}

	public void setOper_time(String oper_time)
	{
		this.oper_time = oper_time;
	}

	public String getAddTime()
	{
		return addTime;
	}

	public String getCancelTime()
	{
		return cancelTime;
	}

	public String getCheckTime()
	{
		return checkTime;
	}

	public String getFee()
	{
		return fee;
	}

	public String getRefundTime()
	{
		return refundTime;
	}

	public String getRemark()
	{
		return remark;
	}

	public String getOperDisp()
	{
		return operDisp;
	}

	public String getOper_time()
	{
		return oper_time;
	}

	public int getCheckStatus()
	{
		return checkStatus;
	}

	public void setCheckStatus(int checkStatus)
	{
		this.checkStatus = checkStatus;
	}

	public int getOperStatus()
	{
		return operStatus;
	}

	public void setOperStatus(int operStatus)
	{
		this.operStatus = operStatus;
	}

}
