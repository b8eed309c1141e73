/*
 * Holds one response payload as a flat, mutable, serializable set of fields: single records, lists
 * of records, counters, money-like amounts kept as text, rates kept as doubles and a few int ids.
 * Nothing is computed or checked; each getter returns exactly the value or reference its matching
 * setter last stored, so a list passed in is shared rather than copied, and changes made through a
 * returned list show up here. Fields never set keep Java defaults (null for objects and Strings, 0
 * for numbers), except five int ids that start at -1. There is no locking, so concurrent writers
 * need outside synchronization.
 */
package com.velriro.lxq.manager.bean;

import com.velriro.lxq.manager.ease.chat.bean.ImUser;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so an instance starts empty and is filled one
 * field at a time through setters, in any order. Java serialization writes every non-static field.
 * A null field is written without trouble, but if a stored value's runtime type is not
 * Serializable, writeObject throws NotSerializableException. That applies to every element inside
 * the stored lists and the map as well.
 */
public class ResultObj implements Serializable {
    /**
     * Fixed so that deserialization compares streams against this number rather than a value
     * derived from the class shape. Adding a field keeps older streams readable, and the new field
     * comes back at its default (null, 0, or -1 only if a constructor path sets it; default
     * deserialization skips initializers, so the -1 ids arrive as 0 from streams that lack them).
     * Changing this number makes previously written streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -2566403157983442679L;
    private List<AdListBean> adList;
    private List<Commonbean> shopList;
    private ShopCustomStyle shopCustomStyle;//自定义
    private List<ShopCustomStyle> shopCustomStyleList;//自定义列表
    private List<MenuCategoryBean> goodsCateList;//分类列表
    /**
     * A single Member record, separate from every Member list in this class and from the merchants
     * field. Setting one never touches the others.
     */
    private Member member;
    /**
     * Shares its element type CardUseDate with appointDateList and cardPeriodList, but all three
     * are independent lists with their own accessors.
     */
    private List<CardUseDate> safeQuestionList;
    private List<Member> memlogList;
    private List<CommentBean> memCommentList;
    private ShopCustomStyle shopSaleStyle;
    /**
     * Kept as a String, so leading zeros and symbols such as '+' survive unchanged. No format
     * check is applied.
     */
    private String phone;
    private List<Member> joinGameMemberList;//参加会员列表
    /**
     * A plain int with no sentinel, so an unset value and an explicit 0 both read back as 0.
     */
    private int msgType;
    private String relationId;//关联对象的id
    /**
     * These totals and amounts are text rather than numbers, so a caller must parse them before
     * doing arithmetic. Parsing fails with an exception when the field was never set and is still
     * null, or when it holds non-numeric text.
     */
    private String totalProduct;//总商品
    private String avaibleFee;//余额
    private String totalOrders;
    private String totalCustmomers;//总顾客
    /**
     * Unlike totalProduct and totalCustmomers just above, these two counts are ints, so they read
     * 0 rather than null when unset.
     */
    private int totalPictures;//总图片
    private int totalArticles;//总文章
    private Update clientVersion;
    private String branchCashout;
    private String branchLeft;
    private String allBranchShops;
    /**
     * An int used as a flag-like value. Nothing limits it to 0 or 1; any int the setter receives
     * is stored.
     */
    private int enable;
    private String branchGetAll;
    private String branchSaleAll;
    private ActivityBean redpacket;
    private List<OrderPushBean> orderMsgPushs;
    private OrderPushBean orderMsgPush;
    private List<SystemMessageBean> shopSchools;
    private SystemMessageBean school;
    private String todayTradeFee;
    private String newOrderCount;
    private String newPvsCount;
    private String newFansCount;
    private ImUser imUser;
    private DestributionBean destributionBean;
    /**
     * Because the field name itself begins with "set", its accessors come out as getSetCashPassord
     * and setSetCashPassord. Any name-based property matching must use those exact names.
     */
    private int setCashPassord;
    /**
     * A double, so fractional rates such as 0.05 are stored in binary floating point and may not
     * be exact. Compare with a tolerance rather than ==.
     */
    private double subsidyRate;
    private List<AccountBean> shopCashoutList;
    private AccountBean shopCashout;
    private List<AccountBean> shopAccountDetailList;
    private AccountBean shopAccount;
    /**
     * Declared here, but its accessors appear much further down. Field position has no effect on
     * behaviour.
     */
    private List<Categorytype> shopCateList;

    private AppointMentItemBean memAppoint;
    private List<AppointMentItemBean> memAppointList;
    private DestributioMemberBean branchMember;
    /**
     * Starts at -1 instead of Java's 0, so an id never set can be told apart from a real id 0. For
     * example, new ResultObj().getGoodsId() returns -1 until setGoodsId(0) makes it 0.
     */
    private int goodsId = -1;

    /**
     * Another group of amounts and counts stored as text. As with the totals above, parse them
     * only after a null check.
     */
    private String totalIncome;
    private String introAllNum;
    private String introLeftMoney;
    private String introAllMoney;
    private String introCashout;
    private String wage;
    private List<LimitimeBean> saleBatchList;

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getIntroAllNum() {
        return introAllNum;
    }

    public void setIntroAllNum(String introAllNum) {
        this.introAllNum = introAllNum;
    }

    public String getIntroLeftMoney() {
        return introLeftMoney;
    }

    public void setIntroLeftMoney(String introLeftMoney) {
        this.introLeftMoney = introLeftMoney;
    }

    public String getIntroAllMoney() {
        return introAllMoney;
    }

    public void setIntroAllMoney(String introAllMoney) {
        this.introAllMoney = introAllMoney;
    }

    public String getIntroCashout() {
        return introCashout;
    }

    public void setIntroCashout(String introCashout) {
        this.introCashout = introCashout;
    }

    /**
     * A separate field from introAllNum; the names differ only by a trailing "s", and setting one
     * leaves the other unchanged.
     */
    private String introAllNums;

    private List<CashPayMemberBean> introCashoutList;
    /**
     * These three doubles are independent. Nothing here enforces lowestRequest <= highestRequest
     * or any range for cashRate, so a caller relying on such an order must check it itself.
     */
    private double highestRequest;
    private double lowestRequest;
    private double cashRate;
    private String cashRequests;
    private String allCashoutRequests;
    private CashPayMemberBean branchCashoutInfo;
    private List<CashPayAssetsBean> memberAccountDetailList;
    private List<CashPayMemberBean> branchCashoutList;
    /**
     * Another id that starts at -1, so getThematicActivitiesShopId() reads -1 until a setter
     * stores a value.
     */
    private int thematicActivitiesShopId = -1;

    /**
     * Returns the stored list itself, not a copy. Adding to or clearing the result changes what
     * every later caller of this getter sees.
     */
    public List<CashPayMemberBean> getIntroCashoutList() {
        return introCashoutList;
    }

    /**
     * Stores the caller's list reference directly. Later changes the caller makes to that list are
     * visible through getIntroCashoutList(), and null is accepted.
     */
    public void setIntroCashoutList(List<CashPayMemberBean> introCashoutList) {
        this.introCashoutList = introCashoutList;
    }

    public List<CashPayAssetsBean> getMemberAccountDetailList() {
        return memberAccountDetailList;
    }

    public void setMemberAccountDetailList(List<CashPayAssetsBean> memberAccountDetailList) {
        this.memberAccountDetailList = memberAccountDetailList;
    }

    public String getIntroAllNums() {
        return introAllNums;
    }

    public void setIntroAllNums(String introAllNums) {
        this.introAllNums = introAllNums;
    }

    public String getWage() {
        return wage;
    }

    public void setWage(String wage) {
        this.wage = wage;
    }

    public String getAllCashoutRequests() {
        return allCashoutRequests;
    }

    public void setAllCashoutRequests(String allCashoutRequests) {
        this.allCashoutRequests = allCashoutRequests;
    }

    public String getBranchSaleAll() {
        return branchSaleAll;
    }

    public void setBranchSaleAll(String branchSaleAll) {
        this.branchSaleAll = branchSaleAll;
    }

    public String getBranchLeft() {
        return branchLeft;
    }

    public void setBranchLeft(String branchLeft) {
        this.branchLeft = branchLeft;
    }

    public String getBranchGetAll() {
        return branchGetAll;
    }

    public void setBranchGetAll(String branchGetAll) {
        this.branchGetAll = branchGetAll;
    }

    public String getBranchCashout() {
        return branchCashout;
    }

    public void setBranchCashout(String branchCashout) {
        this.branchCashout = branchCashout;
    }

    public CashPayMemberBean getBranchCashoutInfo() {
        return branchCashoutInfo;
    }

    public void setBranchCashoutInfo(CashPayMemberBean branchCashoutInfo) {
        this.branchCashoutInfo = branchCashoutInfo;
    }

    public List<CashPayMemberBean> getBranchCashoutList() {
        return branchCashoutList;
    }

    public void setBranchCashoutList(List<CashPayMemberBean> branchCashoutList) {
        this.branchCashoutList = branchCashoutList;
    }

    /**
     * Only defers to Object.finalize, so instances get no cleanup of their own when collected.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public DestributioMemberBean getBranchMember() {
        return branchMember;
    }

    public void setBranchMember(DestributioMemberBean branchMember) {
        this.branchMember = branchMember;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * Declared after its accessors. Java lets methods use fields declared anywhere in the class,
     * so moving declarations around does not change behaviour.
     */
    private String inviteCode;
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Like inviteCode just above, this String is stored and returned unchanged, with no format or
     * length check.
     */
    private String code;
    public String getAllPayWages() {
        return allPayWages;
    }

    public void setAllPayWages(String allPayWages) {
        this.allPayWages = allPayWages;
    }

    public String getAllSaleMounts() {
        return allSaleMounts;
    }

    public void setAllSaleMounts(String allSaleMounts) {
        this.allSaleMounts = allSaleMounts;
    }

    public String getAllBranchShops() {
        return allBranchShops;
    }

    public void setAllBranchShops(String allBranchShops) {
        this.allBranchShops = allBranchShops;
    }

    public String getCashRequests() {
        return cashRequests;
    }

    public void setCashRequests(String cashRequests) {
        this.cashRequests = cashRequests;
    }

    /**
     * These two text fields back getAllSaleMounts and getAllPayWages, whose accessors appear
     * earlier in the class.
     */
    private String allSaleMounts;
    private String allPayWages;
    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public DestributionBean getDestributionBean() {
        return destributionBean;
    }

    public void setDestributionBean(DestributionBean destributionBean) {
        this.destributionBean = destributionBean;
    }

    public ImUser getImUser() {
        return imUser;
    }

    public void setImUser(ImUser imUser) {
        this.imUser = imUser;
    }

    public String getNewOrderCount() {
        return newOrderCount;
    }

    public void setNewOrderCount(String newOrderCount) {
        this.newOrderCount = newOrderCount;
    }

    public String getNewPvsCount() {
        return newPvsCount;
    }

    public void setNewPvsCount(String newPvsCount) {
        this.newPvsCount = newPvsCount;
    }

    public String getNewFansCount() {
        return newFansCount;
    }

    public void setNewFansCount(String newFansCount) {
        this.newFansCount = newFansCount;
    }

    /**
     * Backed by appointDetail, which is declared further down together with appointTime.
     */
    public AppointMentBean getAppointDetail() {
        return appointDetail;
    }

    public void setAppointDetail(AppointMentBean appointDetail) {
        this.appointDetail = appointDetail;
    }

    public SplashBean getDynampicPic() {
        return dynampicPic;
    }

    public void setDynampicPic(SplashBean dynampicPic) {
        this.dynampicPic = dynampicPic;
    }

    public DiscountSale getDiscountSaleDetail() {
        return discountSaleDetail;
    }

    public void setDiscountSaleDetail(DiscountSale discountSaleDetail) {
        this.discountSaleDetail = discountSaleDetail;
    }

    public List<LimitimeBean> getSaleBatchList() {
        return saleBatchList;
    }

    public void setSaleBatchList(List<LimitimeBean> saleBatchList) {
        this.saleBatchList = saleBatchList;
    }

    public List<DiscountSale> getDiscountSaleList() {
        return discountSaleList;
    }

    public void setDiscountSaleList(List<DiscountSale> discountSaleList) {
        this.discountSaleList = discountSaleList;
    }

    /**
     * These three fields support the accessors just above. discountSaleDetail holds a single
     * DiscountSale, and discountSaleList holds a separate list of the same type.
     */
    private DiscountSale discountSaleDetail;
    private SplashBean dynampicPic;
    private List<DiscountSale> discountSaleList;

    public ShopCustomStyle getShopCustomStyle() {
        return shopCustomStyle;
    }

    public void setShopCustomStyle(ShopCustomStyle shopCustomStyle) {
        this.shopCustomStyle = shopCustomStyle;
    }


    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private AppointMentBean appointDetail;
    /**
     * The appointment time is kept as raw text. No parsing or time-zone handling happens here, so
     * its format is whatever the setter was given.
     */
    private String appointTime;

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public List<Industry> getIndustryTemplatList() {
        return industryTemplatList;
    }

    public void setIndustryTemplatList(List<Industry> industryTemplatList) {
        this.industryTemplatList = industryTemplatList;
    }

    private List<Industry> industryTemplatList;

    /**
     * Returns the live map, whose iteration order is the order in which keys were first inserted.
     * For example, putting "b", then "a", then "b" again iterates as b, a, and the second put
     * replaces b's list without moving it.
     */
    public LinkedHashMap<String,List<TimerBean>> getSaleTimeList() {
        return saleTimeList;
    }

    /**
     * The parameter type is LinkedHashMap itself, not Map. A plain HashMap cannot be passed, which
     * keeps the insertion-order guarantee that getSaleTimeList callers get.
     */
    public void setSaleTimeList(LinkedHashMap<String,List<TimerBean>> saleTimeList) {
        this.saleTimeList = saleTimeList;
    }

    private LinkedHashMap<String,List<TimerBean>>    saleTimeList;
    /**
     * Starts at -1 like the other id fields, so getThematicId() returns -1 until it is set.
     */
    private int thematicId = -1;

    public int getThematicId() {
        return thematicId;
    }

    public void setThematicId(int thematicId) {
        this.thematicId = thematicId;
    }

    /**
     * A generically named Member list, independent of memberList, merchantsList, memlogList and
     * joinGameMemberList. Each has its own field.
     */
    public List<Member> getList() {
        return list;
    }

    public void setList(List<Member> list) {
        this.list = list;
    }

    private List<Member> list;
    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getTotalProduct() {
        return totalProduct;
    }

    public void setTotalProduct(String totalProduct) {
        this.totalProduct = totalProduct;
    }

    public String getAvaibleFee() {
        return avaibleFee;
    }

    public void setAvaibleFee(String avaibleFee) {
        this.avaibleFee = avaibleFee;
    }

    public String getTotalOrders() {
        return totalOrders;
    }

    public void setTotalOrders(String totalOrders) {
        this.totalOrders = totalOrders;
    }

    public String getTotalCustmomers() {
        return totalCustmomers;
    }

    public void setTotalCustmomers(String totalCustmomers) {
        this.totalCustmomers = totalCustmomers;
    }

    public int getTotalPictures() {
        return totalPictures;
    }

    public void setTotalPictures(int totalPictures) {
        this.totalPictures = totalPictures;
    }

    public int getTotalArticles() {
        return totalArticles;
    }

    public void setTotalArticles(int totalArticles) {
        this.totalArticles = totalArticles;
    }

    public ActivityBean getRedpacket() {
        return redpacket;
    }

    public void setRedpacket(ActivityBean redpacket) {
        this.redpacket = redpacket;
    }

    public List<OrderPushBean> getOrderMsgPushs() {
        return orderMsgPushs;
    }

    public void setOrderMsgPushs(List<OrderPushBean> orderMsgPushs) {
        this.orderMsgPushs = orderMsgPushs;
    }

    public OrderPushBean getOrderMsgPush() {
        return orderMsgPush;
    }

    public void setOrderMsgPush(OrderPushBean orderMsgPush) {
        this.orderMsgPush = orderMsgPush;
    }


    public List<SystemMessageBean> getShopSchools() {
        return shopSchools;
    }

    public void setShopSchools(List<SystemMessageBean> shopSchools) {
        this.shopSchools = shopSchools;
    }

    public SystemMessageBean getSchool() {
        return school;
    }

    public void setSchool(SystemMessageBean school) {
        this.school = school;
    }

    public String getTodayTradeFee() {
        return todayTradeFee;
    }

    public void setTodayTradeFee(String todayTradeFee) {
        this.todayTradeFee = todayTradeFee;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public List<Member> getMemlogList() {
        return memlogList;
    }

    public void setMemlogList(List<Member> memlogList) {
        this.memlogList = memlogList;
    }

    public List<CommentBean> getMemCommentList() {
        return memCommentList;
    }

    public void setMemCommentList(List<CommentBean> memCommentList) {
        this.memCommentList = memCommentList;
    }

    public List<ShopCustomStyle> getShopCustomStyleList() {
        return shopCustomStyleList;
    }

    public void setShopCustomStyleList(List<ShopCustomStyle> shopCustomStyleList) {
        this.shopCustomStyleList = shopCustomStyleList;
    }

    public ShopCustomStyle getShopSaleStyle() {
        return shopSaleStyle;
    }

    public void setShopSaleStyle(ShopCustomStyle shopSaleStyle) {
        this.shopSaleStyle = shopSaleStyle;
    }

    public List<Member> getJoinGameMemberList() {
        return joinGameMemberList;
    }

    public void setJoinGameMemberList(List<Member> joinGameMemberList) {
        this.joinGameMemberList = joinGameMemberList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * An int count with no sentinel, so 0 means either no items or never set.
     */
    private int totalCount;

    /**
     * Holds ShopPhotos elements like shopFotoList and shopfotoList, but it is a third, independent
     * list.
     */
    public List<ShopPhotos> getJsonFotoCateList() {
        return jsonFotoCateList;
    }

    public void setJsonFotoCateList(List<ShopPhotos> jsonFotoCateList) {
        this.jsonFotoCateList = jsonFotoCateList;
    }

    private List<ShopPhotos> jsonFotoCateList;

    public CoustomShareBean getShopShareContent() {
        return shopShareContent;
    }

    public void setShopShareContent(CoustomShareBean shopShareContent) {
        this.shopShareContent = shopShareContent;
    }

    private CoustomShareBean shopShareContent;

    public Update getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(Update clientVersion) {
        this.clientVersion = clientVersion;
    }

    public List<MenuCategoryBean> getGoodsCateList() {
        return goodsCateList;
    }

    public void setGoodsCateList(List<MenuCategoryBean> goodsCateList) {
        this.goodsCateList = goodsCateList;
    }

    /**
     * Returns the int stored for the cash-password field. Any meaning given to particular values
     * lives with the callers, since nothing here checks the range.
     */
    public int getSetCashPassord() {
        return setCashPassord;
    }

    public void setSetCashPassord(int setCashPassord) {
        this.setCashPassord = setCashPassord;
    }

    public double getSubsidyRate() {
        return subsidyRate;
    }

    public void setSubsidyRate(double subsidyRate) {
        this.subsidyRate = subsidyRate;
    }

    public AppointMentItemBean getMemAppoint() {
        return memAppoint;
    }

    public void setMemAppoint(AppointMentItemBean memAppoint) {
        this.memAppoint = memAppoint;
    }

    public AccountBean getShopCashout() {
        return shopCashout;
    }

    public void setShopCashout(AccountBean shopCashout) {
        this.shopCashout = shopCashout;
    }

    public List<CardUseDate> getSafeQuestionList() {
        return safeQuestionList;
    }

    public void setSafeQuestionList(List<CardUseDate> safeQuestionList) {
        this.safeQuestionList = safeQuestionList;
    }

    public List<AppointMentItemBean> getMemAppointList() {
        return memAppointList;
    }

    public void setMemAppointList(List<AppointMentItemBean> memAppointList) {
        this.memAppointList = memAppointList;
    }

    public List<AppointMentBean> getAppointList() {
        return appointList;
    }

    public void setAppointList(List<AppointMentBean> appointList) {
        this.appointList = appointList;
    }

    public List<CardUseDate> getAppointDateList() {
        return appointDateList;
    }

    public void setAppointDateList(List<CardUseDate> appointDateList) {
        this.appointDateList = appointDateList;
    }

    /**
     * These two lists back getAppointList and getAppointDateList above. appointDateList uses
     * CardUseDate elements, the same type as safeQuestionList and cardPeriodList.
     */
    private List<AppointMentBean> appointList;
    private List<CardUseDate> appointDateList;

    public List<CardCondition> getCardConditionNumList() {
        return cardConditionNumList;
    }

    public void setCardConditionNumList(List<CardCondition> cardConditionNumList) {
        this.cardConditionNumList = cardConditionNumList;
    }

    public List<CardUseDate> getCardPeriodList() {
        return cardPeriodList;
    }

    public void setCardPeriodList(List<CardUseDate> cardPeriodList) {
        this.cardPeriodList = cardPeriodList;
    }

    private List<CardUseDate> cardPeriodList;


    public List<CardCondition> getCardConditionMoneyList() {
        return cardConditionMoneyList;
    }

    public void setCardConditionMoneyList(List<CardCondition> cardConditionMoneyList) {
        this.cardConditionMoneyList = cardConditionMoneyList;
    }

    /**
     * Two independent lists of the same element type, CardCondition. Setting the money list never
     * fills the num list or the other way round.
     */
    private List<CardCondition> cardConditionMoneyList;
    private List<CardCondition> cardConditionNumList;

    public List<OrderBean> getMemberCardFeeList() {
        return memberCardFeeList;
    }

    public void setMemberCardFeeList(List<OrderBean> memberCardFeeList) {
        this.memberCardFeeList = memberCardFeeList;
    }

    /**
     * Holds OrderBean elements, the same type as ticketList and the single orderDetail, yet it is
     * stored separately.
     */
    private List<OrderBean> memberCardFeeList;

    public VipCardMember getMemCardInfo() {
        return memCardInfo;
    }

    public void setMemCardInfo(VipCardMember memCardInfo) {
        this.memCardInfo = memCardInfo;
    }

    public List<VipCardMember> getMemCardList() {
        return memCardList;
    }

    public void setMemCardList(List<VipCardMember> memCardList) {
        this.memCardList = memCardList;
    }

    private VipCardMember memCardInfo;
    private List<VipCardMember> memCardList;

    public VipCard getJsonShopCard() {
        return jsonShopCard;
    }

    public void setJsonShopCard(VipCard jsonShopCard) {
        this.jsonShopCard = jsonShopCard;
    }

    public List<CardTemplate> getCardTemplateList() {
        return cardTemplateList;
    }

    public void setCardTemplateList(List<CardTemplate> cardTemplateList) {
        this.cardTemplateList = cardTemplateList;
    }

    /**
     * jsonShopCard is one VipCard and shopCardList a separate list of them. flashSaleRequestDetail
     * and flashRequestList pair the same way for ZeroBean, and chosenTicketList holds CouponBean
     * elements apart from shopTicketList and jsonTicket.
     */
    private VipCard jsonShopCard;
    private List<VipCard> shopCardList;
    private ZeroBean flashSaleRequestDetail;
    private List<ZeroBean> flashRequestList;
    private List<CouponBean> chosenTicketList;

    public List<VipCard> getShopCardList() {
        return shopCardList;
    }

    public void setShopCardList(List<VipCard> shopCardList) {
        this.shopCardList = shopCardList;
    }

    private List<CardTemplate> cardTemplateList;

    public ZeroBean getFlashSaleRequestDetail() {
        return flashSaleRequestDetail;
    }

    public void setFlashSaleRequestDetail(ZeroBean flashSaleRequestDetail) {
        this.flashSaleRequestDetail = flashSaleRequestDetail;
    }

    public List<CouponBean> getChosenTicketList() {
        return chosenTicketList;
    }

    public void setChosenTicketList(List<CouponBean> chosenTicketList) {
        this.chosenTicketList = chosenTicketList;
    }

    /**
     * Separate counters with no shared total. Nothing keeps them consistent with one another, so a
     * sum has to be computed by the caller.
     */
    private int onlineNum;//在线
    private int auditingNum;//审核
    private int offlineNum;//下线
    private int offlineRequestNum;

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public int getAuditingNum() {
        return auditingNum;
    }

    public void setAuditingNum(int auditingNum) {
        this.auditingNum = auditingNum;
    }

    public int getOfflineNum() {
        return offlineNum;
    }

    public void setOfflineNum(int offlineNum) {
        this.offlineNum = offlineNum;
    }

    public int getOfflineRequestNum() {
        return offlineRequestNum;
    }

    public void setOfflineRequestNum(int offlineRequestNum) {
        this.offlineRequestNum = offlineRequestNum;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getLinkNum() {
        return linkNum;
    }

    public void setLinkNum(int linkNum) {
        this.linkNum = linkNum;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * Plain ints that read 0 when unset. isOpen accepts any int, not only 0 or 1.
     */
    private int limitNum;
    private int linkNum;
    private int isOpen;


    public List<FriendLink> getLinkNavigationList() {
        return linkNavigationList;
    }

    public void setLinkNavigationList(List<FriendLink> linkNavigationList) {
        this.linkNavigationList = linkNavigationList;
    }

    private List<FriendLink> linkNavigationList;

    public List<ZeroBean> getFlashRequestList() {
        return flashRequestList;
    }

    public void setFlashRequestList(List<ZeroBean> flashRequestList) {
        this.flashRequestList = flashRequestList;
    }

    /**
     * Starts at -1, so getTicketId() tells "no ticket set" (-1) apart from a ticket id of 0.
     */
    private int ticketId = -1;

    public List<OrderBean> getTicketList() {
        return ticketList;
    }

    public void setTicketList(List<OrderBean> ticketList) {
        this.ticketList = ticketList;
    }

    private List<OrderBean> ticketList;

    private StarPageBean shopStart;
    private List<StarPageBean> shopStartList;

    public StarPageBean getShopStart() {
        return shopStart;
    }

    public void setShopStart(StarPageBean shopStart) {
        this.shopStart = shopStart;
    }

    public List<StarPageBean> getShopStartList() {
        return shopStartList;
    }

    public void setShopStartList(List<StarPageBean> shopStartList) {
        this.shopStartList = shopStartList;
    }

    public int getThematicActivitiesShopId() {
        return thematicActivitiesShopId;
    }

    public void setThematicActivitiesShopId(int thematicActivitiesShopId) {
        this.thematicActivitiesShopId = thematicActivitiesShopId;
    }

    public Commonbean getGoodsDetails() {
        return goodsDetails;
    }

    public void setGoodsDetails(Commonbean goodsDetails) {
        this.goodsDetails = goodsDetails;
    }

    /**
     * goodsDetails holds a single Commonbean, the same type used for shop and for the elements of
     * shopList, goodsList and goodsSourceList.
     */
    private Commonbean goodsDetails;
    private CouponBean jsonTicket;
    public CouponBean getJsonTicket() {
        return jsonTicket;
    }

    public void setJsonTicket(CouponBean jsonTicket) {
        this.jsonTicket = jsonTicket;
    }

    private List<ChartBean> jsonShopDataList;
    public List<ChartBean> getJsonShopDataList() {
        return jsonShopDataList;
    }

    public void setJsonShopDataList(List<ChartBean> jsonShopDataList) {
        this.jsonShopDataList = jsonShopDataList;
    }

    /**
     * An untyped text result stored and returned as given. Interpreting its content is left to the
     * caller.
     */
    private String retVal;

    public String getRetVal() {
        return retVal;
    }

    public void setRetVal(String retVal) {
        this.retVal = retVal;
    }

    public int getMerchantsNumber() {
        return merchantsNumber;
    }

    public void setMerchantsNumber(int merchantsNumber) {
        this.merchantsNumber = merchantsNumber;
    }

    public int getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(int memberNumber) {
        this.memberNumber = memberNumber;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    public void setFansNumber(int fansNumber) {
        this.fansNumber = fansNumber;
    }

    public int getSignNumber() {
        return signNumber;
    }

    public void setSignNumber(int signNumber) {
        this.signNumber = signNumber;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    /**
     * Independent int counters that read 0 when never set.
     */
    private int merchantsNumber;//商家
    private int memberNumber;//会员
    private int fansNumber;//粉丝
    private int signNumber;//签到
    private int commentNumber;//评论


    public OrderBean getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(OrderBean orderDetail) {
        this.orderDetail = orderDetail;
    }

    private OrderBean orderDetail;

    private CityBean jsonCity;

    public CityBean getJsonCity() {
        return jsonCity;
    }

    public void setJsonCity(CityBean jsonCity) {
        this.jsonCity = jsonCity;
    }

    public int getRefundReq() {
        return refundReq;
    }

    public void setRefundReq(int refundReq) {
        this.refundReq = refundReq;
    }

    /**
     * Also an int that reads 0 when unset, so a zero count and a missing count look the same.
     */
    private int refundReq;//退款申请

    public int getUnUsed() {
        return unUsed;
    }

    public void setUnUsed(int unUsed) {
        this.unUsed = unUsed;
    }

    public int getRefundReqed() {
        return refundReqed;
    }

    public void setRefundReqed(int refundReqed) {
        this.refundReqed = refundReqed;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    /**
     * Three more int counters alongside refundReq. The class does not relate or sum them.
     */
    private int unUsed;//待消费
    private int refundReqed;//已退款
    private int used;//已消费

    public List<CityBean> getJsonCityList() {
        return jsonCityList;
    }

    public void setJsonCityList(List<CityBean> jsonCityList) {
        this.jsonCityList = jsonCityList;
    }

    private List<CityBean> jsonCityList;
    /**
     * unReadCount defaults to 0, while eventId starts at -1 like the other id fields.
     */
    private int unReadCount;
    private int eventId = -1;

    public int getTicketId() {
        return ticketId;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    /**
     * Returns -1 when setGoodsId was never called, because of the field's initializer.
     */
    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Returns -1 until setEventId stores a value, even one of 0.
     */
    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }



    public List<AccountBean> getShopAccountDetailList() {
        return shopAccountDetailList;
    }

    public void setShopAccountDetailList(List<AccountBean> shopAccountDetailList) {
        this.shopAccountDetailList = shopAccountDetailList;
    }

    /**
     * Returns whatever double was stored, with 0.0 when unset. It is not compared with
     * lowestRequest.
     */
    public double getHighestRequest() {
        return highestRequest;
    }

    public void setHighestRequest(double highestRequest) {
        this.highestRequest = highestRequest;
    }

    public double getLowestRequest() {
        return lowestRequest;
    }

    public void setLowestRequest(double lowestRequest) {
        this.lowestRequest = lowestRequest;
    }

    public double getCashRate() {
        return cashRate;
    }

    public void setCashRate(double cashRate) {
        this.cashRate = cashRate;
    }

    public List<AccountBean> getShopCashoutList() {
        return shopCashoutList;
    }

    public void setShopCashoutList(List<AccountBean> shopCashoutList) {
        this.shopCashoutList = shopCashoutList;
    }

    public List<AccountBean> getShopBundleAccountList() {
        return shopBundleAccountList;
    }

    public void setShopBundleAccountList(List<AccountBean> shopBundleAccountList) {
        this.shopBundleAccountList = shopBundleAccountList;
    }

    /**
     * A list of AccountBean, alongside shopCashoutList and shopAccountDetailList of the same type.
     * Each is its own field.
     */
    private List<AccountBean> shopBundleAccountList;

    public AccountBean getShopAccount() {
        return shopAccount;
    }

    public void setShopAccount(AccountBean shopAccount) {
        this.shopAccount = shopAccount;
    }

    public ActivityBean getWinningRecord() {
        return winningRecord;
    }

    public void setWinningRecord(ActivityBean winningRecord) {
        this.winningRecord = winningRecord;
    }

    public ActivityBean getEventObj() {
        return eventObj;
    }

    public void setEventObj(ActivityBean eventObj) {
        this.eventObj = eventObj;
    }

    public ActivityBean getShopThematicDetail() {
        return shopThematicDetail;
    }

    public void setShopThematicDetail(ActivityBean shopThematicDetail) {
        this.shopThematicDetail = shopThematicDetail;
    }

    public LevelBean getJsonShopLevel() {
        return jsonShopLevel;
    }

    public void setJsonShopLevel(LevelBean jsonShopLevel) {
        this.jsonShopLevel = jsonShopLevel;
    }

    public List<LevelBean> getLevelDescList() {
        return levelDescList;
    }

    public void setLevelDescList(List<LevelBean> levelDescList) {
        this.levelDescList = levelDescList;
    }

    /**
     * Four ActivityBean-typed holders (shopThematicDetail, eventObj, winningRecord and redpacket)
     * are separate fields. The shared type says nothing about which one a value belongs in.
     */
    private ActivityBean shopThematicDetail;
    private ActivityBean eventObj;
    private ActivityBean winningRecord;
    private LevelBean jsonShopLevel;
    private List<LevelBean> levelDescList;


    public List<Member> getMerchantsList() {
        return merchantsList;
    }

    public void setMerchantsList(List<Member> merchantsList) {
        this.merchantsList = merchantsList;
    }

    private List<Member> merchantsList;


    public List<ShopPhotos> getShopFotoList() {
        return shopFotoList;
    }

    public void setShopFotoList(List<ShopPhotos> shopFotoList) {
        this.shopFotoList = shopFotoList;
    }

    public List<Commonbean> getGoodsSourceList() {
        return goodsSourceList;
    }

    public void setGoodsSourceList(List<Commonbean> goodsSourceList) {
        this.goodsSourceList = goodsSourceList;
    }

    public List<Commonbean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Commonbean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<CouponBean> getShopTicketList() {
        return shopTicketList;
    }

    public void setShopTicketList(List<CouponBean> shopTicketList) {
        this.shopTicketList = shopTicketList;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public List<ActivityBean> getWinningRecordList() {
        return winningRecordList;
    }

    public void setWinningRecordList(List<ActivityBean> winningRecordList) {
        this.winningRecordList = winningRecordList;
    }

    /**
     * The field behind this getter is shopfotoList, with a lower-case "f". It is distinct from
     * shopFotoList, so code must use the matching getter to read what a given setter stored.
     */
    public List<ShopPhotos> getShopfotoList() {
        return shopfotoList;
    }

    public void setShopfotoList(List<ShopPhotos> shopfotoList) {
        this.shopfotoList = shopfotoList;
    }

    /**
     * Differs from shopFotoList on the next line only by letter case. The two hold independent
     * lists.
     */
    private List<ShopPhotos> shopfotoList;

    private List<ShopPhotos> shopFotoList;

    private List<Commonbean> goodsSourceList;


    private List<Commonbean> goodsList;
    private List<CouponBean> shopTicketList;

    private List<ActivityBean> winningRecordList;

    public List<Categorytype> getJsonAreaList() {
        return jsonAreaList;
    }

    public void setJsonAreaList(List<Categorytype> jsonAreaList) {
        this.jsonAreaList = jsonAreaList;
    }

    /**
     * Holds Categorytype elements like shopCateList, but it is stored separately.
     */
    private List<Categorytype> jsonAreaList;
    public List<Categorytype> getShopCateList() {
        return shopCateList;
    }

    public void setShopCateList(List<Categorytype> shopCateList) {
        this.shopCateList = shopCateList;
    }



    public List<OtherShops> getShopBranchList() {
        return shopBranchList;
    }

    public void setShopBranchList(List<OtherShops> shopBranchList) {
        this.shopBranchList = shopBranchList;
    }

    private List<OtherShops> shopBranchList;


    public List<NewsBean> getJsonShopArticleList() {
        return jsonShopArticleList;
    }

    public void setJsonShopArticleList(List<NewsBean> jsonShopArticleList) {
        this.jsonShopArticleList = jsonShopArticleList;
    }

    private List<NewsBean> jsonShopArticleList;


    public List<MessageBean> getPrivateMsgList() {
        return privateMsgList;
    }

    public void setPrivateMsgList(List<MessageBean> privateMsgList) {
        this.privateMsgList = privateMsgList;
    }

    private List<MessageBean> privateMsgList;
    /**
     * A single Commonbean, independent of goodsDetails and of the Commonbean lists.
     */
    private Commonbean shop;

    public Commonbean getShop() {
        return shop;
    }

    public void setShop(Commonbean shop) {
        this.shop = shop;
    }

    public List<MessageBean> getDialogList() {
        return dialogList;
    }

    public void setDialogList(List<MessageBean> dialogList) {
        this.dialogList = dialogList;
    }

    /**
     * Both this list and privateMsgList hold MessageBean elements, but they are separate fields
     * filled by separate setters.
     */
    private List<MessageBean> dialogList;

    public List<MomentsBean> getConversationList() {
        return conversationList;
    }

    public void setConversationList(List<MomentsBean> conversationList) {
        this.conversationList = conversationList;
    }

    /**
     * Holds MomentsBean rather than MessageBean, unlike dialogList and privateMsgList.
     */
    private List<MomentsBean> conversationList;

    public List<ActivityBean> getThematicList() {
        return thematicList;
    }

    public void setThematicList(List<ActivityBean> thematicList) {
        this.thematicList = thematicList;
    }

    private List<ActivityBean> thematicList;

    public List<ActivityBean> getShopThematicList() {
        return shopThematicList;
    }

    public void setShopThematicList(List<ActivityBean> shopThematicList) {
        this.shopThematicList = shopThematicList;
    }

    public List<ActivityBean> getEventList() {
        return eventList;
    }

    public void setEventList(List<ActivityBean> eventList) {
        this.eventList = eventList;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }

    private List<ActivityBean> shopThematicList;
    private List<ActivityBean> eventList;
    private List<CommentBean> commentList;

    public List<Member> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<Member> memberList) {
        this.memberList = memberList;
    }

    public Member getMerchants() {
        return merchants;
    }

    public void setMerchants(Member merchants) {
        this.merchants = merchants;
    }

    private List<Member> memberList;
    /**
     * A single Member separate from member. Setting one leaves the other unchanged.
     */
    private Member merchants;

    public List<Commonbean> getShopList() {
        return shopList;
    }

    public void setShopList(List<Commonbean> shopList) {
        this.shopList = shopList;
    }

    public List<AdListBean> getAdList() {
        return adList;
    }

    /**
     * Stores the caller's list reference as given, with no copying and no null check, like every
     * other setter here.
     */
    public void setAdList(List<AdListBean> adList) {
        this.adList = adList;
    }
}
