/*
 * Holds one coupon or group-buy offer with its shop, pricing, counts, location and list-animation
 * state. Several setters take strings and store parsed ints or doubles, turning an empty input
 * into 0 or a fixed coordinate. Several getters swap an empty stored string for a default and
 * write that default back into the field. getRemain works out the remaining quantity from
 * getAllNum and getBuyNum, so it depends on their defaults. getBean makes a reduced copy of
 * another coupon for display, with its picture turned into a URL.
 */
package com.velriro.lxq.manager.bean;

import com.velriro.lxq.manager.utils.CommonUtils;

import java.util.List;

/**
 * 优惠券
 */
public class CouponBean extends BaseBean {

	private static final long serialVersionUID = 2745975307097095185L;
	private int couponid;// 优惠券编号
	private int shopid;// 商铺编号

	private String subject; // 优惠券主题
	private String content;// 内容
	private String shopname;// 商铺名
	private String address;// 商铺地址
	private String useRule;// 使用规则
	private String telephone;// 联系电话
	private String starttime;// 开始时间
	private String endtime;// 结束时间
	private String picture;
	private String thumb;// 缩略图
	/**
	 * Stored as an int, but filled only through the String setter, so it holds 0 until that setter
	 * runs.
	 */
	private int stockNum; //存量
	private int objectType;// 对象类型
	private String peopleSum; // 附近人数
	private String consumeMoney;// 当满多少钱时可以使用
	private String discount;// 打多少折扣
	private List<Member> memberList;

	private String price;// 商品原价
	private String buyNum;// 购买数量
	private String remainingNum;// 剩余数量
	private String printCount;// 发放数量
	private String viewCounts;// 用户点击浏览量
	private int getType; // 领取类型
	private String openTime; // 商户开业时间
	private String closeTime;// 商户闭业时间

	private int collectCounts;
	private int status;

	private String zeroBuyId;// 零元购编号 zeroBuyId
	private String nowTime;// 用户点击时间 nowTime
	private String title;// 券标题
	private String blackPicture;
	private String imageColor;
	private List<PhotoBean> photoList;

	/**
	 * Latitude and longitude are filled from strings by their setters; they stay 0.0 until a
	 * setter is called.
	 */
	private double latitude;// 纬度
	private double longitude; // 经度
	/**
	 * Total group-buy quantity; getRemain subtracts the bought count from it.
	 */
	private int allNum;// 团购总量
	/**
	 * Recomputed and overwritten on every getRemain call, so a value passed to setRemain lasts
	 * only until the next read.
	 */
	private int remain;

	/**
	 * Screen state kept on the bean, not parsed data: whether the animation is running, whether
	 * the item is expanded, and the sale bar progress, which starts at 0.
	 */
	private boolean isAnimationRunning = false;// 是否执行动画
	private boolean isOpen = false;
	private int saleBar = 0;// bar动画进度

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getConsumeMoney() {
		return consumeMoney;
	}

	public void setConsumeMoney(String consumeMoney) {
		this.consumeMoney = consumeMoney;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageColor() {
		return imageColor;
	}

	public void setImageColor(String imageColor) {
		this.imageColor = imageColor;
	}

	public String getBlackPicture() {
		return blackPicture;
	}

	public void setBlackPicture(String blackPicture) {
		this.blackPicture = blackPicture;
	}

	public List<PhotoBean> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(List<PhotoBean> photoList) {
		this.photoList = photoList;
	}

	public boolean isAnimationRunning() {
		return isAnimationRunning;
	}

	public void setAnimationRunning(boolean isAnimationRunning) {
		this.isAnimationRunning = isAnimationRunning;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	public int getCollectCounts() {
		return collectCounts;
	}

	public void setCollectCounts(int collectCounts) {
		this.collectCounts = collectCounts;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStockNum() {
		return stockNum;
	}

	public void setStockNum(String stockNum) {
		// An empty input becomes "0" before parsing, so "" gives 0 and "12" gives 12; a
		// non-numeric string such as "abc" throws NumberFormatException.
		this.stockNum = Integer.parseInt(isEmpty(stockNum) ? "0" : stockNum);
	}

	public int getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		// Same rule as setStockNum: an empty input gives 0, and any other text must be a plain
		// integer or parsing throws.
		this.objectType = Integer.parseInt(isEmpty(objectType) ? "0"
				: objectType);
	}

	public List<Member> getMemberList() {
		return memberList;
	}

	public void setMemberList(List<Member> memberList) {
		this.memberList = memberList;
	}

	public int getRemain() {
		// getBuyNum returns "0" when the count is empty, so parsing gets a number there; a value
		// like "3.5" still throws. Example: allNum 100 with buyNum "30" gives 70, while buyNum
		// "120" is more than 100 and gives 0 instead of a negative number.
		if (Integer.parseInt(getBuyNum()) <= getAllNum()) {
			remain = getAllNum() - Integer.parseInt(getBuyNum());
		} else {
			remain = 0;
		}
		return remain;
	}

	public void setRemain(int remain) {
		this.remain = remain;
	}

	public String getOpenTime() {
		// Writes the "0" default back into the field, so later reads of the field see it too; the
		// same pattern is used for closeTime, nowTime, price, peopleSum and buyNum.
		if (isEmpty(openTime)) {
			openTime = "0";
		}
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getCloseTime() {
		if (isEmpty(closeTime)) {
			closeTime = "0";
		}
		return closeTime;
	}

	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}

	public int getAllNum() {
		if (isEmpty(allNum + "")) {
			allNum = 0;
		}
		return allNum;
	}

	public void setAllNum(int allNum) {
		this.allNum = allNum;
	}

	public String getZeroBuyId() {
		// Turns an empty id into null, so callers get null for both a missing id and an empty one.
		if (isEmpty(zeroBuyId)) {
			zeroBuyId = null;
		}
		return zeroBuyId;
	}

	public void setZeroBuyId(String zeroBuyId) {
		this.zeroBuyId = zeroBuyId;
	}

	public String getNowTime() {
		if (isEmpty(nowTime)) {
			nowTime = "0";
		}
		return nowTime;
	}

	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}

	public int getSaleBar() {
		return saleBar;
	}

	public void setSaleBar(int saleBar) {
		this.saleBar = saleBar;
	}

	public String getPrice() {
		if (isEmpty(price)) {
			// The default is "0.0", not "0", so the price always reads as a decimal.
			price = "0.0";
		}
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPeopleSum() {
		if (isEmpty(peopleSum)) {
			peopleSum = "0";
		}
		return peopleSum;
	}

	public void setPeopleSum(String peopleSum) {
		this.peopleSum = peopleSum;
	}

	public String getBuyNum() {
		// getRemain parses this value as an int, so the "0" default keeps that parse from failing
		// on an empty count.
		if (isEmpty(buyNum)) {
			buyNum = "0";
		}
		return buyNum;
	}

	public void setBuyNum(String buyNum) {
		this.buyNum = buyNum;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLongitude(String longitude) {
		if (isEmpty(longitude)) {
			// An empty input falls back to the fixed coordinate pair used in both setters
			// (118.111288 here, 24.472139 for latitude); any other text must parse as a double or
			// NumberFormatException is thrown.
			this.longitude = 118.111288;
		} else {
			this.longitude = Double.parseDouble(longitude);
		}
	}

	public void setLatitude(String latitude) {
		if (isEmpty(latitude)) {
			this.latitude = 24.472139;
		} else {
			this.latitude = Double.parseDouble(latitude);
		}
	}

	public int getGetType() {
		return getType;
	}

	public void setGetType(int getType) {
		this.getType = getType;
	}

	public String getPrintCount() {
		return printCount;
	}

	public void setPrintCount(String printCount) {
		this.printCount = printCount;
	}

	public String getRemainingNum() {
		return remainingNum;
	}

	public void setRemainingNum(String remainingNum) {
		this.remainingNum = remainingNum;
	}

	public String getViewCounts() {
		return viewCounts;
	}

	public void setViewCounts(String viewCounts) {
		this.viewCounts = viewCounts;
	}

	/**
	 * Declared after its accessors; Java allows this, since field order does not affect member
	 * access.
	 */
	private String detail;// 详细内容

	public int getCouponid() {
		return couponid;
	}

	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getUseRule() {
		return useRule;
	}

	public void setUseRule(String useRule) {
		this.useRule = useRule;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setCouponid(int couponid) {
		this.couponid = couponid;
	}

	public int getShopid() {
		return shopid;
	}

	public void setShopid(int shopid) {
		this.shopid = shopid;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	@Override
	public String toString() {
		// Covers only the fields from couponid to thumb and then the superclass text; counts,
		// prices and location are left out.
		return "CouponBean [couponid=" + couponid + ", shopid=" + shopid
				+ ", subject=" + subject + ", content=" + content
				+ ", shopname=" + shopname + ", address=" + address
				+ ", useRule=" + useRule + ", telephone=" + telephone
				+ ", starttime=" + starttime + ", endtime=" + endtime
				+ ", picture=" + picture + ", thumb=" + thumb + ", toString()="
				+ super.toString() + "]";
	}

	/**
	 * Uses only the argument, not this object, and returns null for a null argument. It copies
	 * seven values; all other fields keep their defaults, so stockNum is 0 and latitude is 0.0
	 * because their parsing setters are never called.
	 */
	public CouponBean getBean(CouponBean e) {
		CouponBean result = null;
		if (e != null) {
			result = new CouponBean();
			// The stored picture and the shop id go together to CommonUtils.mUtils.getLXQ_SJURL,
			// and the result replaces the plain picture value in the copy.
			result.setPicture(CommonUtils.mUtils.getLXQ_SJURL(e.getPicture(),
					e.getShopid()));
			result.setSubject(e.getSubject());
			result.setCouponid(e.getCouponid());
			result.setShopid(e.getShopid());
			result.setShopname(e.getShopname());
			result.setContent(e.getContent());
			result.setGetType(e.getGetType());
		}
		return result;
	}

}
