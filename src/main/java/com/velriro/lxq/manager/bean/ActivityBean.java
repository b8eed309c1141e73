/*
 * Holds one activity, prize or coupon record, mostly as string and int properties with plain
 * getters and setters. A group of getters turns an empty value into "0" (or "" for dparam) and
 * writes that back into the field, so the default sticks after the first read. Longitude and
 * latitude also have string setters that parse the text and fall back to a fixed value, and
 * setGotit parses a string into an int. getBean builds a fresh instance from a display subset of
 * another one, turning poster and pic into URLs through CommonUtils, and the inner RandomGiftSet
 * describes the entries of giftboxes.
 */
package com.velriro.lxq.manager.bean;

import com.velriro.lxq.manager.utils.CommonUtils;

import java.util.List;

/**
 * BaseBean supplies the id accessors and the isEmpty check that the defaulting getters and string
 * setters below rely on.
 */
public class ActivityBean extends BaseBean {
    /**
     * Version stamp used by Java serialization when this class is serializable through its
     * superclass; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 8352293287173990161L;
    private String Pic;
    private int type;//类型
    private String name;   //购物卡名称
    private String browses; //浏览量
    private String category;   //分类
    private String rules;  //使用规则
    private String endDate;  //截至时间
    private String rule;  //抽奖规则
    private String strDate;   //开始时间
    private String getModel;  //面值
    private String range;  //适用范围
    private String detail;  //详情
    private String price;  //金额
    /**
     * Set either directly as a double or through the String overload of setLongitude, which
     * substitutes a fixed value when the text is empty or not a number; latitude below works the
     * same way.
     */
    private double longitude;
    private double latitude;
    private int eventId;
    private String winingName;
    private String winingLevel;
    private int status;//状态
    private int getType;//0、自定义红包， 1固定红包
    private int recordId;//中奖活动id
    private String validTime;//溢气时间
    private String address;
    private String exchangeCode;
    private String occrTime;//首次参与时间
    private int templateType;//0抽奖  1刮刮卡  2砸金蛋  3幸运大转盘 4积分换红包
    private int thematicActivitiesShopId;
    private int redPaper;//B、固定红包4.自定义红包
    private String prizeName;//红包名称、礼品名称
    private String prizeNum;//礼品或红包数量
    private List<PhotoBean> integralPhotos;
    private int objectType;//商家地址列表是门店还是代金券  2门店 其他代金券
    private String prizeName1;
    private String prizeName2;
    private String prizeName3;
    private String prizeName4;
    private String prizeName5;
    private String prizeName6;
    private String prizeNum1;
    private String prizeNum2;
    private String prizeNum3;
    private String prizeNum4;
    private String prizeNum5;
    private String prizeNum6;
    private String personTimes;//个人剩余次数
    private String eventCateName;//活动分类名称
    private int cateId;//活动分类
    /**
     * Each element is an instance of the inner class RandomGiftSet, which is non-static and so can
     * only be created with an enclosing ActivityBean.
     */
    private List<RandomGiftSet> giftboxes;
    private int thematicActivitiesId;
    private String dparam;  //活动动画效果参数
    private String peopleNum;//第一名
    private int playId;//商家的会运动 红包分类
    private List<PhotoBean> shopFotoList;
    /**
     * Both flags start false and are written only through their setters; getBean does not carry
     * them over, so a copy always starts closed and not animating.
     */
    private boolean isOpen = false;
    private boolean isAnimationRunning = false;
    private String gotTime;
    private String pastTime;
    private String lowerLimit;//下限

    /**
     * Stays -1 until setGotit runs; empty input there becomes 0, so -1 here stays distinct from an
     * empty value that was received.
     */
    private int gotit = -1;//开，0未开  1已开

    private int probabilityTempletId;//抽奖活动id
    private List<PhotoBean> probabilityPhotos;

    private String prizeDetail;

    private String activitiesName;//活动名称

    public List<PhotoBean> getProbabilityPhotos() {
        return probabilityPhotos;
    }

    public void setProbabilityPhotos(List<PhotoBean> probabilityPhotos) {
        this.probabilityPhotos = probabilityPhotos;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrowses() {
        return browses;
    }

    public void setBrowses(String browses) {
        this.browses = browses;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStrDate() {
        return strDate;
    }

    public void setStrDate(String strDate) {
        this.strDate = strDate;
    }

    /**
     * Accessor for the field named getModel, which is why the prefix appears twice; the same
     * pattern gives getGetType for the getType field further down.
     */
    public String getGetModel() {
        return getModel;
    }

    public void setGetModel(String getModel) {
        this.getModel = getModel;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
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

    /**
     * Numeric overload; callers holding text can use setLongitude(String), which parses the text
     * and falls back instead of throwing.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public int getThematicActivitiesShopId() {
        return thematicActivitiesShopId;
    }

    public void setThematicActivitiesShopId(int thematicActivitiesShopId) {
        this.thematicActivitiesShopId = thematicActivitiesShopId;
    }

    public List<RandomGiftSet> getGiftboxes() {
        return giftboxes;
    }

    public void setGiftboxes(List<RandomGiftSet> giftboxes) {
        this.giftboxes = giftboxes;
    }

    public int getRedPaper() {
        return redPaper;
    }

    public void setRedPaper(int redPaper) {
        this.redPaper = redPaper;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getPrizeNum() {
        return prizeNum;
    }

    public void setPrizeNum(String prizeNum) {
        this.prizeNum = prizeNum;
    }

    public List<PhotoBean> getIntegralPhotos() {
        return integralPhotos;
    }

    public void setIntegralPhotos(List<PhotoBean> integralPhotos) {
        this.integralPhotos = integralPhotos;
    }

    public String getOccrTime() {
        return occrTime;
    }

    public void setOccrTime(String occrTime) {
        this.occrTime = occrTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    private String nickname;

    /**
     * When isEmpty reports dparam empty, stores "" into the field before returning it, so this
     * getter also changes the bean's state on its first read.
     */
    public String getDparam() {
        if (isEmpty(dparam)) {
            dparam = "";
        }
        return dparam;
    }

    public void setDparam(String dparam) {
        this.dparam = dparam;
    }

    public int getPlayId() {
        return playId;
    }

    public void setPlayId(int playId) {
        this.playId = playId;
    }

    public List<PhotoBean> getShopFotoList() {
        return shopFotoList;
    }

    public void setShopFotoList(List<PhotoBean> shopFotoList) {
        this.shopFotoList = shopFotoList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getThematicActivitiesId() {
        return thematicActivitiesId;
    }

    public void setThematicActivitiesId(int thematicActivitiesId) {
        this.thematicActivitiesId = thematicActivitiesId;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getPrizeName1() {
        return prizeName1;
    }

    public void setPrizeName1(String prizeName1) {
        this.prizeName1 = prizeName1;
    }

    public String getPrizeName2() {
        return prizeName2;
    }

    public void setPrizeName2(String prizeName2) {
        this.prizeName2 = prizeName2;
    }

    public String getPrizeName3() {
        return prizeName3;
    }

    public void setPrizeName3(String prizeName3) {
        this.prizeName3 = prizeName3;
    }

    public String getPrizeName4() {
        return prizeName4;
    }

    public void setPrizeName4(String prizeName4) {
        this.prizeName4 = prizeName4;
    }

    public String getPrizeName5() {
        return prizeName5;
    }

    public void setPrizeName5(String prizeName5) {
        this.prizeName5 = prizeName5;
    }

    public String getPrizeName6() {
        return prizeName6;
    }

    public void setPrizeName6(String prizeName6) {
        this.prizeName6 = prizeName6;
    }

    public String getPrizeNum1() {
        return prizeNum1;
    }

    public void setPrizeNum1(String prizeNum1) {
        this.prizeNum1 = prizeNum1;
    }

    public String getPrizeNum2() {
        return prizeNum2;
    }

    public void setPrizeNum2(String prizeNum2) {
        this.prizeNum2 = prizeNum2;
    }

    public String getPrizeNum3() {
        return prizeNum3;
    }

    public void setPrizeNum3(String prizeNum3) {
        this.prizeNum3 = prizeNum3;
    }

    public String getPrizeNum4() {
        return prizeNum4;
    }

    public void setPrizeNum4(String prizeNum4) {
        this.prizeNum4 = prizeNum4;
    }

    public String getPrizeNum5() {
        return prizeNum5;
    }

    public void setPrizeNum5(String prizeNum5) {
        this.prizeNum5 = prizeNum5;
    }

    public String getPrizeNum6() {
        return prizeNum6;
    }

    public void setPrizeNum6(String prizeNum6) {
        this.prizeNum6 = prizeNum6;
    }

    public String getPersonTimes() {
        // An empty personTimes is read as "0" and that "0" is written back, so a bean set with ""
        // reports "0" now and on every later read, while a value like "3" passes through
        // untouched.
        if (isEmpty(personTimes)) {
            personTimes = "0";
        }
        return personTimes;
    }

    public void setPersonTimes(String personTimes) {
        this.personTimes = personTimes;
    }

    public String getEventCateName() {
        return eventCateName;
    }

    public void setEventCateName(String eventCateName) {
        this.eventCateName = eventCateName;
    }

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public String getLowerLimit() {
        return lowerLimit;
    }

    public void setLowerLimit(String lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing ActivityBean to be created, for
     * example outer.new RandomGiftSet().
     */
    public class RandomGiftSet extends BaseBean {

        public int getThematicActivitiesShopId() {
            return thematicActivitiesShopId;
        }

        public void setThematicActivitiesShopId(int thematicActivitiesShopId) {
            this.thematicActivitiesShopId = thematicActivitiesShopId;
        }

        /**
         * Declares its own thematicActivitiesShopId, which hides the outer bean's field of the
         * same name, so the accessors above read and write the gift entry's value, not the
         * activity's.
         */
        private int thematicActivitiesShopId;
        private String giftboxName;
        /**
         * giftboxNum is an int, while remainNum and chance are kept as text.
         */
        private int giftboxNum;
        private String remainNum;
        private String branchshop;
        private String chance;

        public String getGiftboxName() {
            return giftboxName;
        }

        public void setGiftboxName(String giftboxName) {
            this.giftboxName = giftboxName;
        }

        public int getGiftboxNum() {
            return giftboxNum;
        }

        public void setGiftboxNum(int giftboxNum) {
            this.giftboxNum = giftboxNum;
        }

        public String getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(String remainNum) {
            this.remainNum = remainNum;
        }

        public String getBranchshop() {
            return branchshop;
        }

        public void setBranchshop(String branchshop) {
            this.branchshop = branchshop;
        }

        public String getChance() {
            return chance;
        }

        public void setChance(String chance) {
            this.chance = chance;
        }
    }

    public String getActivitiesName() {
        return activitiesName;
    }

    public void setActivitiesName(String activitiesName) {
        this.activitiesName = activitiesName;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getPrizeDetail() {
        return prizeDetail;
    }

    public void setPrizeDetail(String prizeDetail) {
        this.prizeDetail = prizeDetail;
    }

    /**
     * Same read-with-default rule: an empty pastTime becomes a stored "0".
     */
    public String getPastTime() {
        if (isEmpty(pastTime)) {
            pastTime = "0";
        }
        return pastTime;
    }

    public void setPastTime(String pastTime) {
        this.pastTime = pastTime;
    }

    /**
     * Same rule for validTime: an empty value becomes "0" in the field, so code that compares it
     * or parses it as a number sees "0" rather than an empty value.
     */
    public String getValidTime() {
        if (isEmpty(validTime)) {
            validTime = "0";
        }
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public int getProbabilityTempletId() {
        return probabilityTempletId;
    }

    public void setProbabilityTempletId(int probabilityTempletId) {
        this.probabilityTempletId = probabilityTempletId;
    }

    /**
     * Returns an int although the setter takes text; the result is -1 if setGotit was never
     * called.
     */
    public int getGotit() {
        return gotit;
    }

    /**
     * Parses text into gotit: empty text stores 0 and "1" stores 1, while text that is not a whole
     * number makes Integer.parseInt throw NumberFormatException to the caller and leaves gotit
     * unchanged.
     */
    public void setGotit(String gotit) {
        if (isEmpty(gotit)) {
            this.gotit = Integer.parseInt("0");
        } else {
            this.gotit = Integer.parseInt(gotit);
        }
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public String getGotTime() {
        return gotTime;
    }

    public void setGotTime(String gotTime) {
        this.gotTime = gotTime;
    }

    public String getWiningName() {
        return winingName;
    }

    public void setWiningName(String winingName) {
        this.winingName = winingName;
    }

    public String getWiningLevel() {
        return winingLevel;
    }

    public void setWiningLevel(String winingLevel) {
        this.winingLevel = winingLevel;
    }

    private String members;

    /**
     * An empty members is defaulted to "0" and written back before it is returned.
     */
    public String getMembers() {
        if (isEmpty(members)) {
            members = "0";
        }
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    /**
     * Defaults count to "0" and stores it, so setCount("") followed by getCount() returns "0", and
     * the field holds "0" from then on.
     */
    public String getCount() {
        if (isEmpty(count)) {
            count = "0";
        }
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Same defaulting for peopleSum.
     */
    public String getPeopleSum() {
        if (isEmpty(peopleSum)) {
            peopleSum = "0";
        }
        return peopleSum;
    }

    public void setPeopleSum(String peopleSum) {
        this.peopleSum = peopleSum;
    }

    /**
     * Same defaulting for shops.
     */
    public String getShops() {
        if (isEmpty(shops)) {
            shops = "0";
        }
        return shops;
    }

    public void setShops(String shops) {
        this.shops = shops;
    }

    /**
     * Unlike its neighbours, tests emptiness with CommonUtils.mUtils.isEmptys rather than the
     * isEmpty used elsewhere in this class, then defaults to "0" and stores it.
     */
    public String getHotValue() {
        if (CommonUtils.mUtils.isEmptys(hotValue)) {
            hotValue = "0";
        }
        return hotValue;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

    /**
     * Returns the getType field, the red packet kind, not the type field that getType() reads.
     */
    public int getGetType() {
        return getType;
    }

    public void setGetType(int getType) {
        this.getType = getType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns whatever the last of the two setLongitude overloads stored, or 0.0 if neither has
     * run.
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * Parses text: empty text and text that Double.parseDouble rejects both store 118.111288, so
     * "abc" ends up as 118.111288 while "118.2" stores 118.2; the broad catch keeps any parse
     * failure from reaching the caller.
     */
    public void setLongitude(String longitude) {
        if (isEmpty(longitude)) {
            this.longitude = 118.111288;
        } else {
            try {
                this.longitude = Double.parseDouble(longitude);
            } catch (Exception e) {
                this.longitude = 118.111288;
            }
        }
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Latitude counterpart: empty or unparseable text stores 24.472139, and valid text such as
     * "24.5" stores 24.5.
     */
    public void setLatitude(String latitude) {
        if (isEmpty(latitude)) {
            this.latitude = 24.472139;
        } else {
            try {
                this.latitude = Double.parseDouble(latitude);
            } catch (Exception e) {
                this.latitude = 24.472139;
            }
        }
    }

    /**
     * These count-like values are kept as text; getHotValue, getCount, getShops and getPeopleSum
     * above turn empty values into "0".
     */
    private String hotValue = null;//赞
    private String count;//人气值 累计参与人数
    private String shops;
    private String peopleSum;


    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getInterests() {
        return interests;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

    public String getBeginTime() {
        return beginTime;
    }

    /**
     * Normalises an empty beginTime to null, so getBeginTime returns null for empty input, unlike
     * getEndTime, which returns "0" for an empty endTime.
     */
    public void setBeginTime(String beginTime) {
        if (isEmpty(beginTime)) {
            this.beginTime = null;
        } else {
            this.beginTime = beginTime;
        }
    }

    /**
     * Defaults an empty endTime to "0" and keeps that in the field.
     */
    public String getEndTime() {
        if (isEmpty(endTime)) {
            endTime = "0";
        }
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getEventname() {
        return eventname;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    /**
     * Defaults an empty joins to "0" and writes it back.
     */
    public String getJoins() {
        if (isEmpty(joins)) {
            joins = "0";
        }
        return joins;
    }

    public void setJoins(String joins) {
        this.joins = joins;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getUpperLimit() {
        return upperLimit;
    }

    public void setUpperLimit(String upperLimit) {
        this.upperLimit = upperLimit;
    }


    /**
     * These twenty-two fields, together with rule, are exactly the ones that toString reports.
     */
    private String startTime;
    private String introduction;
    private String shopName;
    private String shopId;
    private String pic;
    private String nowTime;
    private String telephone;
    private String phone;
    private String title;
    private String fee;
    private String interests;
    private String beginTime;
    private String endTime;
    private String money;
    private String like;
    private String poster;
    private String eventname;
    private String joins;
    private String sponsor;
    private String place;
    private String details;
    private String upperLimit;

    /**
     * Reads the fields directly rather than through the getters, so empty counters such as joins
     * or endTime print as stored rather than defaulted to "0"; the superclass toString is appended
     * at the end.
     */
    @Override
    public String toString() {
        return "ActivityBean [eventname=" + eventname + ", joins=" + joins
                + ", like=" + like + ", rule=" + rule + ", money=" + money
                + ", title=" + title + ", place=" + place + ", fee=" + fee
                + ", sponsor=" + sponsor + ", details=" + details
                + ", interests=" + interests + ", beginTime=" + beginTime
                + ", endTime=" + endTime + ", nowTime=" + nowTime + ", poster="
                + poster + ", upperLimit=" + upperLimit + ", phone=" + phone
                + ", telephone=" + telephone + ", pic=" + pic + ", startTime="
                + startTime + ", introduction=" + introduction + ", shopName="
                + shopName + ", shopId=" + shopId + ", toString()="
                + super.toString() + "]";
    }

    /**
     * Works only on its argument, not on this: returns null for a null bean, otherwise a new
     * ActivityBean. The copy carries id, shop id and name, title, introduction, status, playId,
     * type, templateType and thematicActivitiesId unchanged, plus poster and pic turned into URLs.
     * Every other field of the copy keeps its initial value, for example gotit -1 and isOpen
     * false.
     */
    public ActivityBean getBean(ActivityBean bean) {
        if (bean != null) {
            ActivityBean bb = new ActivityBean();
            // Poster and pic go through two different CommonUtils URL builders, each given the
            // source's shop id; the copy holds the built values while the source keeps its own.
            bb.setPoster(CommonUtils.mUtils.getLXQ_YHJURL(bean.getPoster(), bean.getShopId()));
            bb.setPic(CommonUtils.mUtils.getLXQ_SJURL(bean.getPic(), bean.getShopId()));
            bb.setTitle(bean.getTitle());
            bb.setThematicActivitiesId(bean.getThematicActivitiesId());
            bb.setIntroduction(bean.getIntroduction());
            // setId and getId are inherited, so the copy keeps the source's id.
            bb.setId(bean.getId());
            bb.setShopId(bean.getShopId());
            bb.setShopName(bean.getShopName());
            bb.setStatus(bean.getStatus());
            bb.setPlayId(bean.getPlayId());
            bb.setType(bean.getType());
            bb.setTemplateType(bean.getTemplateType());
            return bb;
        } else {
            return null;
        }
    }
}
