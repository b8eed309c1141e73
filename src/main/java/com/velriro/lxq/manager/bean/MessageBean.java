/*
 * Holds one chat message with sender and receiver ids, names, pictures, merchant and delete
 * values. It also keeps timestamps as longs, the target item's id, description and price, the
 * dialog id, the message type and the read, sent and unread-count state. Only setIsSender converts
 * its input, parsing a string to an int; every other accessor stores or returns the value
 * unchanged.
 */
package com.velriro.lxq.manager.bean;

/**
 * @Description: 消息实体
 */
public class MessageBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Sender and receiver ids are ints, while shopId and targetId are kept as strings.
	 */
	private int sender;// 消息发送者id
	private int senderMerchants;
	private int senderDel;
	private int receiver;// 消息接受者id
	private int receiverMerchants;
	private int receiverDel;
	/**
	 * Times are stored as longs exactly as set; no unit conversion happens here.
	 */
	private long createTime;// 消息创建时间
	private String content;// 消息内容
	private String senderName;// 消息发送者名字
	private String receiverName;// 接收者名字
	private String receiverPic; // 接受者图片
	private String senderPic; // 消息发送者头像
	private String shopId;

	private long modTime;// 修改时间
	private long postTime;// 发送时间

	/**
	 * Filled only through the String setter below, so it holds 0 until that setter runs.
	 */
	private int isSender;// 是否是发送者
	private String targetId;// 目标对象id
	private String targetDesc;// 目标对象描述
	private String targetPrice;// 目标对象价格
	private int dialogId;// 会话id
	private int msgType;// 消息类型
	/**
	 * Starts at -1, so a message whose read state was never set can be told apart from one set to
	 * 0.
	 */
	private int isRead = -1;// 是否是未读消息
	/**
	 * Starts at 2 before any send result is recorded with setSunccess.
	 */
	private int sunccess = 2;// 是否发送成功
	/**
	 * Plain counter, stored as given; nothing in this class increments or resets it.
	 */
	private int unReadCounts;// 未读信息数量

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getTargetDesc() {
		return targetDesc;
	}

	public void setTargetDesc(String targetDesc) {
		this.targetDesc = targetDesc;
	}

	public String getTargetPrice() {
		return targetPrice;
	}

	public void setTargetPrice(String targetPrice) {
		this.targetPrice = targetPrice;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public int getUnReadCounts() {
		return unReadCounts;
	}

	public void setUnReadCounts(int unReadCounts) {
		this.unReadCounts = unReadCounts;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getSender() {
		return sender;
	}

	public void setSender(int sender) {
		this.sender = sender;
	}

	public int getSenderMerchants() {
		return senderMerchants;
	}

	public void setSenderMerchants(int senderMerchants) {
		this.senderMerchants = senderMerchants;
	}

	public int getSenderDel() {
		return senderDel;
	}

	public void setSenderDel(int senderDel) {
		this.senderDel = senderDel;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public int getReceiver() {
		return receiver;
	}

	public void setReceiver(int receiver) {
		this.receiver = receiver;
	}

	public int getReceiverMerchants() {
		return receiverMerchants;
	}

	public void setReceiverMerchants(int receiverMerchants) {
		this.receiverMerchants = receiverMerchants;
	}

	public int getReceiverDel() {
		return receiverDel;
	}

	public void setReceiverDel(int receiverDel) {
		this.receiverDel = receiverDel;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public int getIsSender() {
		return isSender;
	}

	/**
	 * An empty input becomes "0" before parsing, so "" gives 0 and "1" gives 1; any non-integer
	 * text throws NumberFormatException.
	 */
	public void setIsSender(String isSender) {
		this.isSender = Integer.parseInt((isEmpty(isSender) ? "0" : isSender));
	}

	public long getModTime() {
		return modTime;
	}

	public void setModTime(long modTime) {
		this.modTime = modTime;
	}

	public long getPostTime() {
		return postTime;
	}

	public void setPostTime(long postTime) {
		this.postTime = postTime;
	}

	public String getSenderPic() {
		return senderPic;
	}

	public void setSenderPic(String senderPic) {
		this.senderPic = senderPic;
	}

	public String getReceiverPic() {
		return receiverPic;
	}

	public void setReceiverPic(String receiverPic) {
		this.receiverPic = receiverPic;
	}

	/**
	 * Returns -1 until setIsRead is called.
	 */
	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public int getDialogId() {
		return dialogId;
	}

	public void setDialogId(int dialogId) {
		this.dialogId = dialogId;
	}

	/**
	 * Returns 2 until setSunccess is called.
	 */
	public int getSunccess() {
		return sunccess;
	}

	public void setSunccess(int sunccess) {
		this.sunccess = sunccess;
	}

}
