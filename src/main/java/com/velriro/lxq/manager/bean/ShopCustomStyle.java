/*
 * Holds a shop's custom style settings as plain fields: layout, navigation, list, sign and picture
 * codes, shop ID and status, a nested list of selectable style entries, and a parallel set of
 * template-prefixed values. Every accessor only reads or writes its own field, so nothing here
 * checks values or keeps the plain and template versions of a setting in line. It extends
 * BaseBean, and ListEntity, which also extends BaseBean, describes one entry of the list.
 */
package com.velriro.lxq.manager.bean;

import java.util.List;

public class ShopCustomStyle extends BaseBean{
	private String addTime;
	private String listCode;
	private String navigationCode;
	private int shopId;
	private String shopLayoutCode;
	private int status;
	/**
	 * Entries of the nested list; setList keeps the caller's list reference and getList hands that
	 * same reference back, so changes made through either side show in both.
	 */
	private List<ListEntity> list;
	private int templateHasAttr;
	private String templateIndustryTemplatId;
	private String templateType;
	private String templateStatus;
	private String templateShowPic;
	/**
	 * templateIsDefault is a String while isDefault below is an int; the two are independent
	 * fields and nothing converts one into the other.
	 */
	private String templateIsDefault;
	private String customPic;
	/**
	 * isDefault and status read 0 until set, because Java zero-initialises int fields.
	 */
	private int isDefault;
	private String picCode;
	private String signLayoutCode;
	private String templateTitle;
	private String templateCode;
	
	public String getTemplateIndustryTemplatId() {
		return templateIndustryTemplatId;
	}

	/**
	 * The argument, though named type, is stored in templateIndustryTemplatId, not in
	 * templateType.
	 */
	public void setTemplateIndustryTemplatId(String type) {
		this.templateIndustryTemplatId = type;
	}

	public int getTemplateHasAttr() {
		return templateHasAttr;
	}

	public void setTemplateHasAttr(int hasAttr) {
		this.templateHasAttr = hasAttr;
	}

	/**
	 * industryTemplatId is kept apart from templateIndustryTemplatId; each has its own getter and
	 * setter.
	 */
	private String industryTemplatId;
	private String picUrl;
	
	
	public String getIndustryTemplatId() {
		return industryTemplatId;
	}

	public void setIndustryTemplatId(String industryTemplatId) {
		this.industryTemplatId = industryTemplatId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getTemplateType() {
		return templateType;
	}

	public void setTemplateType(String templateType) {
		this.templateType = templateType;
	}

	public String getTemplateStatus() {
		return templateStatus;
	}

	public void setTemplateStatus(String templateStatus) {
		this.templateStatus = templateStatus;
	}

	public String getTemplateShowPic() {
		return templateShowPic;
	}

	public void setTemplateShowPic(String templateShowPic) {
		this.templateShowPic = templateShowPic;
	}

	public String getTemplateIsDefault() {
		return templateIsDefault;
	}

	public void setTemplateIsDefault(String templateIsDefault) {
		this.templateIsDefault = templateIsDefault;
	}

	public String getCustomPic() {
		return customPic;
	}

	public void setCustomPic(String customPic) {
		this.customPic = customPic;
	}

	public int getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	public String getPicCode() {
		return picCode;
	}

	public void setPicCode(String picCode) {
		this.picCode = picCode;
	}

	public String getSignLayoutCode() {
		return signLayoutCode;
	}

	public void setSignLayoutCode(String signLayoutCode) {
		this.signLayoutCode = signLayoutCode;
	}

	public String getTemplateTitle() {
		return templateTitle;
	}

	public void setTemplateTitle(String templateTitle) {
		this.templateTitle = templateTitle;
	}

	public String getTemplateCode() {
		return templateCode;
	}

	public void setTemplateCode(String templateCode) {
		this.templateCode = templateCode;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public void setListCode(String listCode) {
		this.listCode = listCode;
	}
	public void setNavigationCode(String navigationCode) {
		this.navigationCode = navigationCode;
	}
	public void setShopId(int shopId) {
		this.shopId = shopId;
	}
	public void setShopLayoutCode(String shopLayoutCode) {
		this.shopLayoutCode = shopLayoutCode;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setList(List<ListEntity> list) {
		this.list = list;
	}
	public String getAddTime() {
		return addTime;
	}
	public String getListCode() {
		return listCode;
	}
	public String getNavigationCode() {
		return navigationCode;
	}
	public int getShopId() {
		return shopId;
	}
	public String getShopLayoutCode() {
		return shopLayoutCode;
	}
	public int getStatus() {
		return status;
	}
	public List<ListEntity> getList() {
		return list;
	}

	/**
	 * Describes one style option in the list. As a non-static inner class it can only be
	 * constructed through an enclosing ShopCustomStyle instance, so any code creating entries,
	 * including reflective or data-mapping code, needs that outer object. Its int fields read 0
	 * when never set.
	 */
	public class ListEntity extends BaseBean{
		private String addTime;
		private int isDefault;
		private String code;
		private String showPic;
		private int status;
		private String title;
		private int type;
		//是否被使用
		private int isUsed;
		public void setAddTime(String addTime) {
			this.addTime = addTime;
		}
		public void setIsDefault(int isDefault) {
			this.isDefault = isDefault;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public void setShowPic(String showPic) {
			this.showPic = showPic;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setType(int type) {
			this.type = type;
		}
		public void setIsUsed(int isUsed) {
			this.isUsed = isUsed;
		}
		public String getAddTime() {
			return addTime;
		}
		public int getIsDefault() {
			return isDefault;
		}
		public String getCode() {
			return code;
		}
		public String getShowPic() {
			return showPic;
		}
		public int getStatus() {
			return status;
		}
		public String getTitle() {
			return title;
		}
		public int getType() {
			return type;
		}
		public int getIsUsed() {
			return isUsed;
		}
		
	}

}
