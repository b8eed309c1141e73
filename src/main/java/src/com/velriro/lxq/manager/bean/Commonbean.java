/*
 * Carries one shared record type for shops, goods, articles, links and similar list items, filled
 * through setters and read back through getters, and exposes a sort key through SortKeyProvider.
 * Most accessors store and return values unchanged. A few setters take numeric strings and parse
 * them, with fixed fallbacks when isEmpty flags the input. A few getters rewrite a flagged field
 * with a default before returning it. getBean builds a reduced copy of another instance, and the
 * inner GoodsType class holds per-model goods data, with lists and arrays stored by reference.
 */
package com.velriro.lxq.manager.bean;

import com.velriro.lxq.manager.exteranal.letterview.SortKeyProvider;
import com.velriro.lxq.manager.utils.CommonUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 通用bean
 */
public class Commonbean extends BaseBean implements SortKeyProvider {

	private static final long serialVersionUID = 1L;
	/**
	 * Both are set only through the String setters below, which parse the text or fall back to
	 * fixed coordinates; before either setter runs they read 0.0.
	 */
	private double longitude, latitude;
	private String articletitle, articleid, articlecontent, isfrontcover;
	/**
	 * These text fields have no defaults; apart from name, whose getter substitutes an empty
	 * string, each getter can return null.
	 */
	private String name, address, phone, shopIntro, pic, shopId, shopBranchId;
	private String commentHited, averageGoodsPrice;
	private int hadTicket;
	private String detail;
	/**
	 * Prices are kept as strings, so comparing or summing them needs parsing by the caller;
	 * smallestPrice and biggestPrice below follow the same rule.
	 */
	private String price, purchasePrice;
	private String shopName;
	private String mobile, content;
	private String orders;
	/**
	 * merchantsId and isConcernShop are held as ints, but their setters take strings and parse
	 * them, so text input is converted once, at set time.
	 */
	private int merchantsId;
	private String nickName;
	private String tags;
	private String equipment, intro;
	private int isConcernShop;
	/**
	 * shopCateList, photoList and modelList are kept by reference: each setter stores the caller's
	 * list and each getter hands back that same object.
	 */
	private List<Categorytype> shopCateList;
	private String outLinkerName;
	private String outLinkerUrl;
	/**
	 * Set separately from outLinkerName and mOutLinkLists; nothing here keeps the count in step
	 * with either.
	 */
	private int outLinkerCount;

	private String tempShopGoodsCount;
	private String mappoint;// 营业时间地图坐标集合
	private String logo;
	private String pageviews;
	private String classcode;
	private String concernCounts;
	private String shopBranchCounts;
	private String commentCounts;
	// 发现抢购霸王菜集合
	private List<PhotoBean> photoList;
	// 附近商家的商家状态停业等...
	private int status;
	// 实名认证状态
	private int auditStatus,buyNum,stockNum;

	/**
	 * mOutLinkLists and goodsSourceList both hold Commonbean lists. Their getters return the stored
	 * reference, so edits made through them change this bean.
	 */
	private List<Commonbean> mOutLinkLists;

	// 附近商家查询的个人收藏数
	private int collectCounts;

	private String imUserName; // 环信登陆ID

	private int setCashPassord = 0;// 全民达人是否设置了提现密码 0表示未设置
									// 1表示已设置

	private String goodsCateId; // 分类ID 只有高级查询用了
	private String goodsCateName; // 分类名称 只有高级查询用了
	private String smallestPrice; // 最小值
	private String biggestPrice; // 最大值
	private String cityCode; // 城市id

	/**
	 * Elements are instances of the inner GoodsType class, each tied to an enclosing Commonbean.
	 */
	private List<GoodsType> modelList; // 商品型号集合
	private String modelPrice; // 选择型号
	/**
	 * modelPrice and modelId are set independently of modelList; nothing here checks that they
	 * match an entry in it.
	 */
	private int modelId; // 商品型号id

	private boolean isEnableDispatchSet; // 商家是否设置配送

	private boolean isEnableCash; // 商家是否en能提现

	/**
	 * View-state flags carried alongside the data; both start false and change only through
	 * setOpen and setAnimationRunning.
	 */
	private boolean isOpen = false;
	private boolean isAnimationRunning = false;

	private List<Commonbean> goodsSourceList; // 商家商品列表

	/**
	 * Stored and returned by reference; toString prints it with Arrays.toString, which shows null
	 * when it was never set.
	 */
	private String[] location = null;
	
    private int vipLevel;  //是否合作商家 1是 0不是，用于区分合作商家；
    private String signCount; //签到总次数
	/**
	 * A raw long with no unit stated here; 0 until set.
	 */
	private long addTime;  //商家加入时间
	private boolean isRemind; //是否收藏
	private String time;//红包查询的时间
	
	private String areaStr; //区域描述
    private int area_parent_code; //省code
    private int area_child_code; //市code
    private String onlineTime;
    private String offlineTime;
   
    
	public boolean getIsRemind() {
		return isRemind;
	}

	public void setIsRemind(boolean isRemind) {
		this.isRemind = isRemind;
	}

	public long getAddTime() {
		return addTime;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public String getSignCount() {
		return signCount;
	}

	public void setSignCount(String signCount) {
		this.signCount = signCount;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}

	public String getOfflineTime() {
		return offlineTime;
	}

	public void setOfflineTime(String offlineTime) {
		this.offlineTime = offlineTime;
	}

	public String getAreaStr() {
		return areaStr;
	}

	public void setAreaStr(String areaStr) {
		this.areaStr = areaStr;
	}

	public int getArea_parent_code() {
		return area_parent_code;
	}

	public void setArea_parent_code(int area_parent_code) {
		this.area_parent_code = area_parent_code;
	}

	public int getArea_child_code() {
		return area_child_code;
	}

	public void setArea_child_code(int area_child_code) {
		this.area_child_code = area_child_code;
	}

	public boolean getIsEnableDispatchSet() {
		return isEnableDispatchSet;
	}

	public void setIsEnableDispatchSet(boolean isEnableDispatchSet) {
		this.isEnableDispatchSet = isEnableDispatchSet;
	}

	public boolean getIsEnableCash() {
		return isEnableCash;
	}

	public void setIsEnableCash(boolean isEnableCash) {
		this.isEnableCash = isEnableCash;
	}

	public String getImUserName() {
		return imUserName;
	}

	public void setImUserName(String imUserName) {
		this.imUserName = imUserName;
	}

	public String getModelPrice() {
		return modelPrice;
	}

	public void setModelPrice(String modelPrice) {
		this.modelPrice = modelPrice;
	}

	public int getModelId() {
		return modelId;
	}

	public void setModelId(int modelId) {
		this.modelId = modelId;
	}

	public List<GoodsType> getModelList() {
		return modelList;
	}

	public void setModelList(List<GoodsType> modelList) {
		this.modelList = modelList;
	}

	public String getSmallestPrice() {
		return smallestPrice;
	}

	public void setSmallestPrice(String smallestPrice) {
		this.smallestPrice = smallestPrice;
	}

	public String getBiggestPrice() {
		return biggestPrice;
	}

	public void setBiggestPrice(String biggestPrice) {
		this.biggestPrice = biggestPrice;
	}

	public String getGoodsCateId() {
		return goodsCateId;
	}

	public void setGoodsCateId(String goodsCateId) {
		this.goodsCateId = goodsCateId;
	}

	public String getGoodsCateName() {
		return goodsCateName;
	}

	public void setGoodsCateName(String goodsCateName) {
		this.goodsCateName = goodsCateName;
	}

	public int getSetCashPassord() {
		return setCashPassord;
	}

	public void setSetCashPassord(int setCashPassord) {
		this.setCashPassord = setCashPassord;
	}

	public List<Commonbean> getGoodsSourceList() {
		return goodsSourceList;
	}

	public void setGoodsSourceList(List<Commonbean> goodsSourceList) {
		this.goodsSourceList = goodsSourceList;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	public boolean isAnimationRunning() {
		return isAnimationRunning;
	}

	public void setAnimationRunning(boolean isAnimationRunning) {
		this.isAnimationRunning = isAnimationRunning;
	}

	public int getCollectCounts() {
		return collectCounts;
	}

	public void setCollectCounts(int collectCounts) {
		this.collectCounts = collectCounts;
	}

	public int getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(int auditStatus) {
		this.auditStatus = auditStatus;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public List<PhotoBean> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(List<PhotoBean> photoList) {
		this.photoList = photoList;
	}

	public int getOutLinkerCount() {
		return outLinkerCount;
	}

	public void setOutLinkerCount(int outLinkerCount) {
		this.outLinkerCount = outLinkerCount;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public int getStockNum() {
		return stockNum;
	}

	public void setStockNum(int stockNum) {
		this.stockNum = stockNum;
	}

	public List<Commonbean> getmOutLinkLists() {
		return mOutLinkLists;
	}

	public void setmOutLinkLists(List<Commonbean> mOutLinkLists) {
		this.mOutLinkLists = mOutLinkLists;
	}

	public String getTempShopGoodsCount() {
		return tempShopGoodsCount;
	}

	public void setTempShopGoodsCount(String tempShopGoodsCount) {
		this.tempShopGoodsCount = tempShopGoodsCount;
	}

	/**
	 * A getter with a side effect: when isEmpty flags the field, it overwrites nickName with an
	 * empty string before returning. Later reads, including direct field access, then see the
	 * replacement instead of the original value.
	 */
	public String getNickName() {
		if (isEmpty(nickName)) {
			nickName = "";
		}
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getEquipment() {
		return equipment;
	}

	public void setEquipment(String equipment) {
		this.equipment = equipment;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public List<Categorytype> getShopCateList() {
		return shopCateList;
	}

	public void setShopCateList(List<Categorytype> shopCateList) {
		this.shopCateList = shopCateList;
	}

	/**
	 * Same write-back pattern as getNickName, but the substitute is the placeholder text 未知; once
	 * substituted, the original empty value is lost.
	 */
	public String getOutLinkerName() {
		if (isEmpty(outLinkerName)) {
			outLinkerName = "未知";
		}
		return outLinkerName;
	}

	public void setOutLinkerName(String outLinkerName) {
		this.outLinkerName = outLinkerName;
	}

	public String getOutLinkerUrl() {
		return outLinkerUrl;
	}

	public void setOutLinkerUrl(String outLinkerUrl) {
		this.outLinkerUrl = outLinkerUrl;
	}

	public int getIsConcernShop() {
		return isConcernShop;
	}

	/**
	 * Parses the string into an int: input flagged by isEmpty becomes 0 and "1" becomes 1. Text
	 * that Integer.parseInt rejects, such as "1.0" or " 1", throws NumberFormatException out of
	 * the setter.
	 */
	public void setIsConcernShop(String isConcernShopStr) {
		this.isConcernShop = isEmpty(isConcernShopStr) ? 0 : Integer
				.parseInt(isConcernShopStr);
	}

	/**
	 * Rewrites a flagged orders field to "0" in place, so the stored value and every later read
	 * become "0".
	 */
	public String getOrders() {
		if (isEmpty(orders)) {
			orders = "0";
		}
		return orders;
	}

	public void setOrders(String orders) {
		this.orders = orders;
	}

	public int getMerchantsId() {
		return merchantsId;
	}

	/**
	 * Same parsing rule as setIsConcernShop: flagged input gives 0, otherwise Integer.parseInt,
	 * which throws on non-integer text.
	 */
	public void setMerchantsId(String merchantsIdStr) {
		this.merchantsId = (isEmpty(merchantsIdStr) ? 0 : Integer
				.parseInt(merchantsIdStr));
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getArticletitle() {
		return articletitle;
	}

	public String getMappoint() {
		return mappoint;
	}

	public void setMappoint(String mappoint) {
		this.mappoint = mappoint;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getPageviews() {
		return pageviews;
	}

	public void setPageviews(String pageviews) {
		this.pageviews = pageviews;
	}

	public String getClasscode() {
		return classcode;
	}

	public void setClasscode(String classcode) {
		this.classcode = classcode;
	}

	public String getConcernCounts() {
		return concernCounts;
	}

	public void setConcernCounts(String concernCounts) {
		this.concernCounts = concernCounts;
	}

	public String getShopBranchCounts() {
		return shopBranchCounts;
	}

	public void setShopBranchCounts(String shopBranchCounts) {
		this.shopBranchCounts = shopBranchCounts;
	}

	public String getCommentCounts() {
		return commentCounts;
	}

	public void setCommentCounts(String commentCounts) {
		this.commentCounts = commentCounts;
	}

	public String getShopBranchId() {
		return shopBranchId;
	}

	public void setShopBranchId(String shopBranchId) {
		this.shopBranchId = shopBranchId;
	}

	public void setArticletitle(String articletitle) {
		this.articletitle = articletitle;
	}

	public String getArticleid() {
		return articleid;
	}

	public void setArticleid(String articleid) {
		this.articleid = articleid;
	}

	public String getArticlecontent() {
		return articlecontent;
	}

	public void setArticlecontent(String articlecontent) {
		this.articlecontent = articlecontent;
	}

	public String getIsfrontcover() {
		return isfrontcover;
	}

	public void setIsfrontcover(String isfrontcover) {
		this.isfrontcover = isfrontcover;
	}

	/**
	 * Replaces a flagged name with an empty string and keeps it, so getBean, which copies through
	 * this getter, also alters the source bean's name field.
	 */
	public String getName() {
		if (isEmpty(name)) {
			name = "";
		}
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getShopIntro() {
		return shopIntro;
	}

	public void setShopIntro(String shopIntro) {
		this.shopIntro = shopIntro;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getCommentHited() {
		return commentHited;
	}

	public void setCommentHited(String commentHited) {
		this.commentHited = commentHited;
	}

	public String getAverageGoodsPrice() {
		return averageGoodsPrice;
	}

	public void setAverageGoodsPrice(String averageGoodsPrice) {
		this.averageGoodsPrice = averageGoodsPrice;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * Empty input gives a fixed fallback of 118.111288 rather than 0. Other text goes through
	 * Double.parseDouble, so "118.1" becomes 118.1 and a non-numeric string throws
	 * NumberFormatException.
	 */
	public void setLongitude(String longStr) {
		this.longitude = isEmpty(longStr) ? 118.111288 : Double
				.parseDouble(longStr);
	}

	/**
	 * Mirrors setLongitude with a fallback of 24.472139, so a pair of empty inputs yields the same
	 * fixed point each time rather than 0.0, 0.0.
	 */
	public void setLatitude(String latitudeStr) {
		this.latitude = isEmpty(latitudeStr) ? 24.472139 : Double
				.parseDouble(latitudeStr);
	}

	public double getLatitude() {
		return latitude;
	}

	public int getHadTicket() {
		return hadTicket;
	}

	public void setHadTicket(int hadTicket) {
		this.hadTicket = hadTicket;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPurchasePrice() {
		return purchasePrice;
	}

	public void setPurchasePrice(String purchasePrice) {
		this.purchasePrice = purchasePrice;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String[] getLocation() {
		return location;
	}

	public void setLocation(String[] location) {
		this.location = location;
	}

	/**
	 * Lists only article, shop, price and location fields plus the superclass text. It reads
	 * fields directly, so an empty name prints as stored unless getName has already replaced it.
	 */
	@Override
	public String toString() {
		return "Commonbean [articletitle=" + articletitle + ", articleid="
				+ articleid + ", articlecontent=" + articlecontent
				+ ", isfrontcover=" + isfrontcover + ", name=" + name
				+ ", address=" + address + ", phone=" + phone + ", shopIntro="
				+ shopIntro + ", pic=" + pic + ", shopId=" + shopId
				+ ", shopBranchId=" + shopBranchId + ", commentHited="
				+ commentHited + ", averageGoodsPrice=" + averageGoodsPrice
				+ ", longitude=" + longitude + ", latitude=" + latitude
				+ ", hadTicket=" + hadTicket + ", detail=" + detail
				+ ", price=" + price + ", purchasePrice=" + purchasePrice
				+ ", shopName=" + shopName + ", location="
				+ Arrays.toString(location) + ", toString()=" + super.toString()
				+ "]";
	}

	/**
	 * Declared here but used only by getSortKey and setKey; it is null until setKey runs.
	 */
	private String key;

	/**
	 * Implements SortKeyProvider by returning key, so a sorter sees null for beans built without
	 * setKey, including every copy made by getBean.
	 */
	@Override
	public String getSortKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * 商品型号
	 */
	public class GoodsType extends BaseBean {
		private String goodsId;
		private String model; // 数量 比如500件
		private String price;
		/**
		 * Text here, while the outer bean's stockNum is an int; the two are separate fields.
		 */
		private String stockNum;
		private String updateTime;
		private String addTime;

		public void setGoodsId(String goodsId) {
			this.goodsId = goodsId;
		}

		public void setModel(String model) {
			this.model = model;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public void setStockNum(String stockNum) {
			this.stockNum = stockNum;
		}

		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
		}

		public String getAddTime() {
			return addTime;
		}

		public String getGoodsId() {
			return goodsId;
		}

		public String getModel() {
			return model;
		}

		public String getPrice() {
			return price;
		}

		public String getStockNum() {
			return stockNum;
		}

		public String getUpdateTime() {
			return updateTime;
		}
	}

	/**
	 * 复制部分字段到新的bean，为空时返回null
	 * @param c
	 * @return
	 */
	public Commonbean getBean(Commonbean c) {
		Commonbean comBean = null;
		if (c != null) {
			comBean = new Commonbean();
			// pic is not copied as is: CommonUtils.mUtils.getLXQ_YHJURL is given both the picture
			// value and the shop id, and its result is stored.
			comBean.setPic(CommonUtils.mUtils.getLXQ_YHJURL(c.getPic(), c.getShopId()));
			comBean.setName(c.getName());
			// setId and getId come from BaseBean; the copy keeps the same id as the source.
			comBean.setId(c.getId());
			comBean.setShopId(c.getShopId());
			comBean.setShopName(c.getShopName());
			comBean.setDetail(c.getDetail());
			// status is a primitive int, so a source that never set it passes 0 along.
			comBean.setStatus(c.getStatus());
		}
		return comBean;
	}

}
