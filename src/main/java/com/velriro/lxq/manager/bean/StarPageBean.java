/*
 * Holds a shop start page setup: IDs, code, title, status and time added, three display texts and
 * three pictures, a default picture and a start category, three display and three picture edit
 * flags, and a template copy of each text and picture slot with the template's own ID and status.
 * Every accessor just reads or writes its field; none copies template values into the shop's own
 * slots or checks that numbered slots are filled together.
 */
package com.velriro.lxq.manager.bean;

public class StarPageBean extends BaseBean {
	private static final long serialVersionUID = -7958939220522928763L;
	/**
	 * shopStartId is a String while shopId is an int; the two are separate identifiers with
	 * separate accessors.
	 */
	private String shopStartId;
	private int shopId;
	private String code;
	private String title;
	private String addTime;
	/**
	 * shopStartStatus is a String, unlike the int templateStatus further down; nothing converts
	 * between them.
	 */
	private String shopStartStatus;
	
	/**
	 * The six edit flags are ints that read 0 until a setter is called; each of One, Two and Three
	 * pairs by name with the matching display or picture slot below, but no code here links them.
	 */
	private int dispEditOne;
	private int dispEditTwo;
	private int dispEditThree;
	private int picEditOne;
	private int picEditTwo;
	private int picEditThree;
	public void setPicEditOne(int picEditOne) {
		this.picEditOne = picEditOne;
	}
	public void setPicEditTwo(int picEditTwo) {
		this.picEditTwo = picEditTwo;
	}
	public void setPicEditThree(int picEditThree) {
		this.picEditThree = picEditThree;
	}

	public void setDispEditOne(int dispEditOne) {
		this.dispEditOne = dispEditOne;
	}
	public void setDispEditTwo(int dispEditTwo) {
		this.dispEditTwo = dispEditTwo;
	}
	public void setDispEditThree(int dispEditThree) {
		this.dispEditThree = dispEditThree;
	}

	public int getPicEditOne() {
		return picEditOne;
	}

	public int getPicEditTwo() {
		return picEditTwo;
	}

	public int getPicEditThree() {
		return picEditThree;
	}

	public int getDispEditOne() {
		return dispEditOne;
	}

	public int getDispEditTwo() {
		return dispEditTwo;
	}

	public int getDispEditThree() {
		return dispEditThree;
	}
	/**
	 * The shop's own slot values, numbered One to Three to match the edit flags and the templat
	 * fields.
	 */
	private String dispOne;
	private String dispTwo;
	private String dispThree;
	private String picOne;
	private String picTwo;
	private String picThree;
	/**
	 * defaultPic is a single picture apart from the three numbered picture slots.
	 */
	private String defaultPic;
	private int startCate;
	
	/**
	 * Template counterparts of the six slots; templatPicThree is declared before templatPicTwo,
	 * which changes nothing since each has its own accessor.
	 */
	private String templatDispOne;
	private String templatDispTwo;
	private String templatDispThree;
	private String templatPicOne;
	private String templatPicThree;
	private String templatPicTwo;
	private int templateStatus;
	/**
	 * templatId is an int identifying the template, separate from shopStartId and shopId.
	 */
	private int templatId;
	
	public int getStartCate() {
		return startCate;
	}
	public void setStartCate(int startCate) {
		this.startCate = startCate;
	}
	public String getTemplatDispOne() {
		return templatDispOne;
	}
	public void setTemplatDispOne(String templatDispOne) {
		this.templatDispOne = templatDispOne;
	}
	public String getTemplatDispTwo() {
		return templatDispTwo;
	}
	public void setTemplatDispTwo(String templatDispTwo) {
		this.templatDispTwo = templatDispTwo;
	}
	public String getTemplatDispThree() {
		return templatDispThree;
	}
	public void setTemplatDispThree(String templatDispThree) {
		this.templatDispThree = templatDispThree;
	}
	public String getTemplatPicOne() {
		return templatPicOne;
	}
	public void setTemplatPicOne(String templatPicOne) {
		this.templatPicOne = templatPicOne;
	}
	public String getTemplatPicThree() {
		return templatPicThree;
	}
	public void setTemplatPicThree(String templatPicThree) {
		this.templatPicThree = templatPicThree;
	}
	public String getTemplatPicTwo() {
		return templatPicTwo;
	}
	public void setTemplatPicTwo(String templatPicTwo) {
		this.templatPicTwo = templatPicTwo;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getTemplatId() {
		return templatId;
	}
	public void setTemplatId(int templatId) {
		this.templatId = templatId;
	}
	public int getShopId() {
		return shopId;
	}
	public void setShopId(int shopId) {
		this.shopId = shopId;
	}
	public int getTemplateStatus() {
		return templateStatus;
	}
	public void setTemplateStatus(int templateStatus) {
		this.templateStatus = templateStatus;
	}
	public String getShopStartStatus() {
		return shopStartStatus;
	}
	public void setShopStartStatus(String shopStartStatus) {
		this.shopStartStatus = shopStartStatus;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getShopStartId() {
		return shopStartId;
	}
	public void setShopStartId(String shopStartId) {
		this.shopStartId = shopStartId;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public String getDispOne() {
		return dispOne;
	}
	public void setDispOne(String dispOne) {
		this.dispOne = dispOne;
	}
	public String getDispTwo() {
		return dispTwo;
	}
	public void setDispTwo(String dispTwo) {
		this.dispTwo = dispTwo;
	}
	public String getDispThree() {
		return dispThree;
	}
	public void setDispThree(String dispThree) {
		this.dispThree = dispThree;
	}
	public String getPicOne() {
		return picOne;
	}
	public void setPicOne(String picOne) {
		this.picOne = picOne;
	}
	public String getPicTwo() {
		return picTwo;
	}
	public void setPicTwo(String picTwo) {
		this.picTwo = picTwo;
	}
	public String getPicThree() {
		return picThree;
	}
	public void setPicThree(String picThree) {
		this.picThree = picThree;
	}
	public String getDefaultPic() {
		return defaultPic;
	}
	public void setDefaultPic(String defaultPic) {
		this.defaultPic = defaultPic;
	}
	
	
	
	
}
