/*
 * Builds and sends the shop app's HTTP requests and turns their JSON replies into objects. One
 * shared instance fills a table from short request keys to full endpoint URLs when it is first
 * created. The request methods look up a URL by key and add the clientFlag and versionNo pairs.
 * The GET paths also add a checkCode signature from signParams. The request then goes to the
 * xUtils HttpUtils held by AppContext, with a callback object that receives this client and the
 * caller's WeakHandler. parseJson and parseObject accept a reply only when its text starts and
 * ends with JSON brackets, and return null otherwise.
 */
package com.velriro.lxq.manager.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.shop.manager.AppContext;
import com.easemob.easeui.widget.WeakHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.squareup.okhttp.MediaType;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 接口请求实现类
 */
public class ApiClient {

	/**
	 * Supplies the httpUtils that send and upload dispatch through. It is assigned at the very end
	 * of the constructor, after the URL table is filled.
	 */
	public AppContext appContext;
	/**
	 * Logging sink. logParams writes to it only while its enabled flag is set, but isJsonLike
	 * calls it on every check without testing that flag itself.
	 */
	Logger logger = LibraryProvider.getUtilLibrary();
	private static ApiClient instance = null;

	/**
	 * Lazily creates the single client with double-checked locking. The outer test skips the lock
	 * once the instance exists; the inner test stops two threads that both saw null from building
	 * two clients. The appContext passed on any later call is ignored, because the first one is
	 * kept.
	 */
	public static ApiClient getInstance(AppContext appContext) {
		if (instance == null) {
			synchronized (ApiClient.class) {
				if (instance == null) {
					instance = new ApiClient(appContext);
				}
			}
		}
		return instance;
	}

	/**
	 * Maps request keys to absolute URLs. Keys are what callers pass to getByKey, postByKey and
	 * upload, and they do not always match the path: shopapp_feedback points at saveBoard and
	 * shopapp_createGoods at createGoodsNew. Looking up a key that is not listed yields null.
	 */
	public HashMap<String, String> urlMap = null;

	private ApiClient(AppContext appContext) {
		
		// Every URL is fixed here through buildUrl, so the server prefix is read only once, when
		// the first instance is made. Most paths end in '?'.
		urlMap = new HashMap<String, String>();
		urlMap.put("shopapp_joinGameMemberList", buildUrl("api/shopapp/joinGameMemberList?"));
		urlMap.put("shopapp_getClientVersion", buildUrl("api/shopapp/getClientVersion?"));
		
		urlMap.put("shopapp_searchOrder", buildUrl("api/shopapp/searchOrder?"));
		urlMap.put("shopapp_updateOrderStatus", buildUrl("api/shopapp/updateOrderStatus?"));
		
		urlMap.put("shopapp_setGoodsAttrTop", buildUrl("api/shopapp/setGoodsAttrTop?"));
		urlMap.put("shopapp_pushGoodsAttr", buildUrl("api/shopapp/pushGoodsAttr?"));
		urlMap.put("shopapp_setGoodsCate", buildUrl("api/shopapp/setGoodsCate?"));
		
		urlMap.put("shopapp_shopGoodsNoCateList", buildUrl("api/shopapp/shopGoodsNoCateList?"));
		urlMap.put("shopapp_getGoodsByAttr", buildUrl("api/shopapp/getGoodsByAttr?"));
		
		urlMap.put("shopapp_deleteGoodsCate", buildUrl("api/shopapp/deleteGoodsCate?"));
		urlMap.put("shopapp_topGoodsCate", buildUrl("api/shopapp/topGoodsCate?"));
		urlMap.put("shopapp_updateGoodsCate", buildUrl("api/shopapp/updateGoodsCate?"));
		urlMap.put("shopapp_addGoodsCate", buildUrl("api/shopapp/addGoodsCate?"));
		urlMap.put("shopapp_getGoodsCateByShop", buildUrl("api/shopapp/getGoodsCateByShop?"));
		
		urlMap.put("shopapp_checkIsSetPassword", buildUrl("api/shopapp/checkIsSetPassword?"));
		urlMap.put("shopapp_changeLoginPassword", buildUrl("api/shopapp/changeLoginPassword?"));
		urlMap.put("shopapp_checkShopAccountPassword", buildUrl("api/shopapp/checkShopAccountPassword?"));
		urlMap.put("shopapp_getSafeQuestionList", buildUrl("api/shopapp/getSafeQuestionList?"));
		urlMap.put("shopapp_cashRequestDetail", buildUrl("api/shopapp/cashRequestDetail?"));
		urlMap.put("shopapp_setPasswordQuestions", buildUrl("api/shopapp/setPasswordQuestions?"));
		urlMap.put("shopapp_checkSafeQuestion", buildUrl("api/shopapp/checkSafeQuestion?"));
		urlMap.put("shopapp_setShopAccountPassword", buildUrl("api/shopapp/setShopAccountPassword?"));
		urlMap.put("shopapp_safeQuestionList", buildUrl("api/shopapp/safeQuestionList?"));
		
		urlMap.put("shopapp_addShopAppoint", buildUrl("api/shopapp/addShopAppoint?"));
		urlMap.put("shopapp_checkMemAppoint", buildUrl("api/shopapp/checkMemAppoint?"));
		urlMap.put("shopapp_shopAppointDetail", buildUrl("api/shopapp/shopAppointDetail?"));
		urlMap.put("shopapp_memAppointList", buildUrl("api/shopapp/memAppointList?"));
		urlMap.put("shopapp_shopAppointList", buildUrl("api/shopapp/shopAppointList?"));
		urlMap.put("shopapp_updateAppointStatus", buildUrl("api/shopapp/updateAppointStatus?"));
		urlMap.put("shopapp_editAppoint", buildUrl("api/shopapp/editAppoint?"));
		urlMap.put("shopapp_appointDetail", buildUrl("api/shopapp/appointDetail?"));
		urlMap.put("shopapp_appointList", buildUrl("api/shopapp/appointList?"));
		urlMap.put("shopapp_appointDateList", buildUrl("api/shopapp/appointDateList?"));
		urlMap.put("shopapp_addAppoint", buildUrl("api/shopapp/addAppoint?"));
		urlMap.put("shopapp_memberCardFeeList", buildUrl("api/shopapp/memberCardFeeList?"));
		urlMap.put("shopapp_updateMemCardShopCard", buildUrl("api/shopapp/updateMemCardShopCard?"));
		urlMap.put("shopapp_updateMemCardUseTime", buildUrl("api/shopapp/updateMemCardUseTime?"));
		urlMap.put("shopapp_memberCardFeeList", buildUrl("api/shopapp/memberCardFeeList?"));
		urlMap.put("shopapp_memberCardInfo", buildUrl("api/shopapp/memberCardInfo?"));
		urlMap.put("shopapp_memberConcernShopByShopCardList", buildUrl("api/shopapp/memberConcernShopByShopCardList?"));
		urlMap.put("shopapp_memberCardInfoList", buildUrl("api/shopapp/memberCardInfoList?"));
		urlMap.put("shopapp_createMemCard", buildUrl("api/shopapp/createMemCard?"));
		urlMap.put("shopapp_updateShopCard", buildUrl("api/shopapp/updateShopCard?"));
		urlMap.put("shopapp_shopCardDetail", buildUrl("api/shopapp/shopCardDetail?"));
		urlMap.put("shopapp_cardConditionNumList", buildUrl("api/shopapp/cardConditionNumList?"));
		urlMap.put("shopapp_cardConditionMoneyList", buildUrl("api/shopapp/cardConditionMoneyList?"));
		urlMap.put("shopapp_cardPeriodList", buildUrl("api/shopapp/cardPeriodList?"));
		urlMap.put("shopapp_cardTemplateList", buildUrl("api/shopapp/cardTemplateList?"));
		urlMap.put("shopapp_createShopCard", buildUrl("api/shopapp/createShopCard?"));
		urlMap.put("shopapp_shopCardList", buildUrl("api/shopapp/shopCardList?"));

		urlMap.put("shopapp_cancelAudit", buildUrl("api/shopapp/cancelAudit?"));
		urlMap.put("shopapp_updateFlashSaleRequest", buildUrl("api/shopapp/updateFlashSaleRequest?"));
		urlMap.put("shopapp_zeroBuyDetail", buildUrl("api/shopapp/zeroBuyDetail?"));
		urlMap.put("shopapp_shopFlashSaleRequestDetail", buildUrl("api/shopapp/shopFlashSaleRequestDetail?"));
		urlMap.put("shopapp_addFlashSaleRequest", buildUrl("api/shopapp/addFlashSaleRequest?"));
		urlMap.put("shopapp_shopFlashSaleRequestTicketList", buildUrl("api/shopapp/shopFlashSaleRequestTicketList?"));
		urlMap.put("shopapp_shopFlashSaleRequestNumbers", buildUrl("api/shopapp/shopFlashSaleRequestNumbers?"));
		urlMap.put("shopapp_promoteIndex", buildUrl("api/shopapp/promoteIndex?"));
		urlMap.put("shopapp_createLinkNavigation", buildUrl("api/shopapp/createLinkNavigation?"));
		urlMap.put("shopapp_linkNavigationList", buildUrl("api/shopapp/linkNavigationList?"));
		urlMap.put("shopapp_flashSaleRequestOrderList", buildUrl("api/shopapp/flashSaleRequestOrderList?"));
		urlMap.put("shopapp_shelveZeroBuyRequest", buildUrl("api/shopapp/shelveZeroBuyRequest?"));
		urlMap.put("shopapp_shopFlashSaleRequestList", buildUrl("api/shopapp/shopFlashSaleRequestList?"));
		
		urlMap.put("shopapp_updateStart", buildUrl("api/shopapp/updateStart?"));
		urlMap.put("shopapp_updateStartState", buildUrl("api/shopapp/updateStartState?"));
		urlMap.put("shopapp_shopStartTemplatDetail", buildUrl("api/shopapp/shopStartTemplatDetail?"));
		urlMap.put("shopapp_shopStartTemplateList", buildUrl("api/shopapp/shopStartTemplateList?"));
		urlMap.put("shopapp_merchantsInfo", buildUrl("api/shopapp/merchantsInfo?"));
		urlMap.put("shopapp_checkSmsCode", buildUrl("api/shopapp/checkSmsCode?"));
		urlMap.put("shopapp_sendSms", buildUrl("api/shopapp/sendSms?"));
		urlMap.put("shopapp_goodsDetail", buildUrl("api/shopapp/goodsDetail?"));
		urlMap.put("shopapp_ticketInfo", buildUrl("api/shopapp/ticketInfo?"));
		urlMap.put("shopapp_dataDetail", buildUrl("api/shopapp/dataDetail?"));
		urlMap.put("shopapp_deletePicUtil", buildUrl("api/shopapp/deletePicUtil?"));
		urlMap.put("shopapp_updateArticleNew", buildUrl("api/shopapp/updateArticleNew?"));
		urlMap.put("shopapp_uploadPicUtil", buildUrl("api/shopapp/uploadPicUtil?"));
		urlMap.put("shopapp_changePhone", buildUrl("api/shopapp/changePhone?"));
		urlMap.put("shopapp_contactsNumber", buildUrl("api/shopapp/contactsNumber?"));
		urlMap.put("shopapp_pushShopfotoTop", buildUrl("api/shopapp/pushShopfotoTop?"));
		urlMap.put("shopapp_memberNumbers", buildUrl("api/shopapp/memberNumbers?"));
		urlMap.put("shopapp_checkRefundReqOrder", buildUrl("api/shopapp/checkRefundReqOrder?"));
		urlMap.put("shopapp_orderNumbers", buildUrl("api/shopapp/orderNumbers?"));
		urlMap.put("shopapp_getCityCode", buildUrl("api/shopapp/getCityCode?"));
		urlMap.put("shopapp_orderDetail", buildUrl("api/shopapp/orderDetail?"));
		urlMap.put("shopapp_newOrderDetail", buildUrl("api/shopapp/newOrderDetail?"));
		urlMap.put("shopapp_allCity", buildUrl("api/shopapp/allCity?"));
		urlMap.put("shopapp_setDefaultShopBranc", buildUrl("api/shopapp/setDefaultShopBranch?"));
		urlMap.put("shopapp_shelveEvent", buildUrl("api/shopapp/shelveEvent?"));
		urlMap.put("shopapp_shelveActivity", buildUrl("api/shopapp/shelveActivity?"));
		
		urlMap.put("shopapp_pushGoodsTop", buildUrl("api/shopapp/pushGoodsTop?"));
		urlMap.put("shopapp_pushActivityTop", buildUrl("api/shopapp/pushActivityTop?"));
		urlMap.put("shopapp_pushEventTop", buildUrl("api/shopapp/pushEventTop?"));
		urlMap.put("shopapp_pushTicketTop", buildUrl("api/shopapp/pushTicketTop?"));
		urlMap.put("shopapp_updateShopBranch", buildUrl("api/shopapp/updateShopBranch"));
		urlMap.put("shopapp_editBundleAccount", buildUrl("api/shopapp/editBundleAccount?"));
		urlMap.put("shopapp_shopAccountDetailList", buildUrl("api/shopapp/shopAccountDetailList?"));
		urlMap.put("shopapp_getCashRate", buildUrl("api/shopapp/getCashRate?"));
		urlMap.put("shopapp_addBundleAccount", buildUrl("api/shopapp/addBundleAccount?"));
		urlMap.put("shopapp_cashRequest", buildUrl("api/shopapp/cashRequest?"));
		urlMap.put("shopapp_cashRequestList", buildUrl("api/shopapp/cashRequestList?"));
		
		urlMap.put("shopapp_shopBundleAccountList", buildUrl("api/shopapp/shopBundleAccountList?"));
		urlMap.put("shopapp_financeDetail", buildUrl("api/shopapp/financeDetail?"));
		
		// The keys shopapp_delhtComment and shopapp_delComment lead to different paths, delComment
		// and deleteComment, so callers must pick the key for the endpoint they mean.
		urlMap.put("shopapp_delhtComment", buildUrl("api/shopapp/delComment?"));
		urlMap.put("shopapp_login", buildUrl("api/shopapp/login?"));
		urlMap.put("shopapp_resetPassword", buildUrl("api/shopapp/resetPassword?"));
		urlMap.put("shopapp_register", buildUrl("api/shopapp/register?"));
		urlMap.put("shopapp_checkPhone", buildUrl("api/shopapp/checkPhone?"));
		urlMap.put("shopapp_updateMerchantsInfo", buildUrl("api/shopapp/updateMerchantsInfo?"));
		urlMap.put("shopapp_createShop", buildUrl("api/shopapp/createShop?"));
		urlMap.put("shopapp_checkOrder", buildUrl("api/shopapp/checkOrder?"));
		urlMap.put("shopapp_orderList", buildUrl("api/shopapp/orderList?"));
		urlMap.put("shopapp_newOrderList", buildUrl("api/shopapp/newOrderList?"));
		urlMap.put("shopapp_newOrderNumbers", buildUrl("api/shopapp/newOrderNumbers?"));
		urlMap.put("shopapp_memberList", buildUrl("api/shopapp/memberList?"));
		urlMap.put("shopapp_delComment", buildUrl("api/shopapp/deleteComment?"));
		urlMap.put("shopapp_deleteFans", buildUrl("api/shopapp/deleteFans?"));
		urlMap.put("shopapp_deleteShopFoto", buildUrl("api/shopapp/deleteShopFoto?"));
		urlMap.put("shopapp_feedback", buildUrl("api/shopapp/saveBoard?"));
		urlMap.put("shopapp_merShops", buildUrl("api/shopapp/merShops?"));
		urlMap.put("shopapp_shopThematicList", buildUrl("api/shopapp/shopThematicList?"));
		urlMap.put("shopapp_thematicCateList", buildUrl("api/shopapp/thematicCateList?"));
		urlMap.put("shopapp_conversation", buildUrl("api/shopapp/conversation?"));
		urlMap.put("shopapp_saveConversation", buildUrl("api/shopapp/saveConversation?"));
		urlMap.put("shopapp_addInterest", buildUrl("api/shopapp/addInterest?"));
		urlMap.put("shopapp_addComment", buildUrl("api/shopapp/addComment?"));
		urlMap.put("shopapp_msgDialogList", buildUrl("api/shopapp/msgDialogList?"));
		urlMap.put("shopapp_dialogDetail", buildUrl("api/shopapp/dialogDetail?"));
		urlMap.put("shopapp_saveMessage", buildUrl("api/shopapp/saveMessage?"));
		urlMap.put("shopapp_deleteDialog", buildUrl("api/shopapp/deleteDialog?"));
		urlMap.put("shopapp_shopDetail", buildUrl("api/shopapp/shopDetail?"));
		urlMap.put("shopapp_shopArticle", buildUrl("api/shopapp/shopArticle?"));
		urlMap.put("shopapp_deleteArticle", buildUrl("api/shopapp/deleteArticle?"));
		urlMap.put("shopapp_createArticle", buildUrl("api/shopapp/createArticleNew?"));
		urlMap.put("shopapp_shopBranchList", buildUrl("api/shopapp/shopBranchList?"));
		urlMap.put("shopapp_createShopBranch", buildUrl("api/shopapp/createShopBranch?"));
		urlMap.put("shopapp_deleteShopBranch", buildUrl("api/shopapp/deleteShopBranch?"));
		urlMap.put("shopapp_shopCates", buildUrl("api/shopapp/shopCates?"));
		urlMap.put("shopapp_allArea", buildUrl("api/shopapp/allArea?"));
		urlMap.put("shopapp_updateShop", buildUrl("api/shopapp/updateShop?"));
		urlMap.put("shopapp_uploadShoplogo", buildUrl("api/shopapp/uploadShoplogo?"));
		urlMap.put("shopapp_shopfotoList", buildUrl("api/shopapp/shopfotoList?"));
		urlMap.put("shopapp_setMsgsRead", buildUrl("api/shopapp/setMsgsRead?"));
		urlMap.put("shopapp_deleteMsg", buildUrl("api/shopapp/deleteMsg?"));
		urlMap.put("shopapp_copyShopfoto", buildUrl("api/shopapp/copyShopfoto?"));
		urlMap.put("shopapp_uploadShopfoto", buildUrl("api/shopapp/uploadShopfoto?"));
		urlMap.put("shopapp_unReadMsgCounts", buildUrl("api/shopapp/unReadMsgCounts?"));
		urlMap.put("shopapp_merchantsShops", buildUrl("api/shopapp/merchantsShops?"));
		urlMap.put("shopapp_addConcern", buildUrl("api/shopapp/addConcern?"));
		urlMap.put("shopapp_cancleEachConcern", buildUrl("api/shopapp/cancleEachConcern?"));
		urlMap.put("shopapp_winningRecordList", buildUrl("api/shopapp/winningRecordNewList?"));
		urlMap.put("shopapp_contacts", buildUrl("api/shopapp/contacts?"));
		urlMap.put("shopapp_shopEventList", buildUrl("api/shopapp/shopEventList?"));
		urlMap.put("shopapp_eventCateList", buildUrl("api/shopapp/eventCateList?"));
		urlMap.put("shopapp_attendEventMembers", buildUrl("api/shopapp/attendEventMembers?"));
		urlMap.put("shopapp_createEvent", buildUrl("api/shopapp/createEventNew?"));
		urlMap.put("shopapp_shopTickets", buildUrl("api/shopapp/shopTickets?"));
		urlMap.put("shopapp_createTicket", buildUrl("api/shopapp/createTicketNew?"));
		urlMap.put("shopapp_shopGoodsList", buildUrl("api/shopapp/shopGoodsList?"));
		urlMap.put("shopapp_goodsSourceList", buildUrl("api/shopapp/goodsSourceList?"));
		urlMap.put("shopapp_createGoods", buildUrl("api/shopapp/createGoodsNew?"));
		urlMap.put("shopapp_eventDetail", buildUrl("api/shopapp/eventDetail?"));
		urlMap.put("shopapp_eventPicture", buildUrl("api/shopapp/eventPicture?"));
		urlMap.put("shopapp_updateEvent", buildUrl("api/shopapp/updateEventNew?"));
		urlMap.put("shopapp_updateGoods", buildUrl("api/shopapp/updateGoodsNew?"));
		urlMap.put("shopapp_msgList", buildUrl("api/shopapp/msgList?"));
		urlMap.put("shopapp_levelPriceDesc", buildUrl("api/shopapp/levelPriceDesc?"));
		urlMap.put("shopapp_createGoodsSource", buildUrl("api/shopapp/createGoodsSource?"));
		urlMap.put("shopapp_updateGoodsSource", buildUrl("api/shopapp/updateGoodsSource?"));
		urlMap.put("shopapp_updateTicket", buildUrl("api/shopapp/updateTicketNew?"));
		urlMap.put("shopapp_deleteGoodsSource", buildUrl("api/shopapp/deleteGoodsSource?"));
		urlMap.put("shopapp_createThematic", buildUrl("api/shopapp/createThematicNew?"));
		urlMap.put("shopapp_updateThematic", buildUrl("api/shopapp/updateThematicNew?"));
		urlMap.put("shopapp_shopThematicDetail", buildUrl("api/shopapp/shopThematicDetail?"));
		urlMap.put("shopapp_allShopWithoutConcern", buildUrl("api/shopapp/allShopWithoutConcern?"));
		urlMap.put("shopapp_exchangeRecord", buildUrl("api/shopapp/exchangeRecord?"));
		urlMap.put("shopapp_searchRecord", buildUrl("api/shopapp/searchRecord?"));
		urlMap.put("shopapp_deleteConversation", buildUrl("api/shopapp/deleteConversation?"));
		urlMap.put("shopapp_shelveGoods", buildUrl("api/shopapp/shelveGoods?"));
		urlMap.put("shopapp_shelveTicket", buildUrl("api/shopapp/shelveTicket?"));
		urlMap.put("shopapp_typeOrderList", buildUrl("api/shopapp/typeOrderList?"));
		// Keys without the shopapp_ prefix, from here to the end of the table, address
		// api/mobileapp endpoints instead of api/shopapp.
		urlMap.put("attendEventMembers", buildUrl("api/mobileapp/attendEventMembers?"));
		urlMap.put("thematicDetail", buildUrl("api/mobileapp/shopThematicDetail?"));
		urlMap.put("memberAction", buildUrl("api/mobileapp/memlogAction?"));
		urlMap.put("gpzDetail", buildUrl("api/mobileapp/shopDetail?"));
		urlMap.put("gpzDetailTAList", buildUrl("api/mobileapp/comeShoplog?"));
		urlMap.put("gpzDetailEventList",buildUrl("api/mobileapp/shopEventList?"));
		urlMap.put("gpzDetailRecommended", buildUrl("api/mobileapp/shopEssence?"));
		urlMap.put("gpzDetailSign",buildUrl("api/mobileapp/addShopSignLog?"));
		urlMap.put("gpzDetailPhoto",buildUrl("api/mobileapp/shopPicture?"));
		urlMap.put("gpzDetailCoupon",buildUrl("api/mobileapp/shopTickets?"));
		urlMap.put("gpzDetailComment",buildUrl("api/mobileapp/shopComments?"));
		urlMap.put("addComment", buildUrl("api/mobileapp/addComment?"));
		urlMap.put("gpzDetailOtherShop", buildUrl("api/mobileapp/shopbranches?"));
		urlMap.put("gpzDetailNews", buildUrl("api/mobileapp/shopArticle?"));
		urlMap.put("gpzDetailProduct", buildUrl("api/mobileapp/shopGoodsList?"));
		urlMap.put("productDetail", buildUrl("api/mobileapp/goodsDetail?"));
		urlMap.put("productPic", buildUrl("api/mobileapp/goodsPicture?"));
		urlMap.put("coupon", buildUrl("api/mobileapp/ticketList?"));
		urlMap.put("couponDetail", buildUrl("api/mobileapp/ticketInfo?"));
		urlMap.put("collectCoupon", buildUrl("api/mobileapp/addMemberTicket?"));
		urlMap.put("delCollectCoupon", buildUrl("api/mobileapp/deleteMemberTicket?"));
		urlMap.put("focusShop", buildUrl("api/mobileapp/addConcern?"));
		urlMap.put("cancelFocusShop", buildUrl("api/mobileapp/cancelConcern?"));
		urlMap.put("projectDetailList", buildUrl("api/mobileapp/thematicList?"));
		urlMap.put("activityDetail", buildUrl("api/mobileapp/eventDetail?"));
		urlMap.put("shopProjectActivityList", buildUrl("api/mobileapp/shopThematicList?"));
		urlMap.put("activityEventPic", buildUrl("api/mobileapp/eventPicture?"));
		urlMap.put("indexZeroBuyTime", buildUrl("api/mobileapp/indexZeroBuyTime"));
		
		urlMap.put("zeroBuyOrderMembers", buildUrl("api/mobileapp/zeroBuyOrderMembers?"));
		
		urlMap.put("shopFriendLink", buildUrl("api/mobileapp/shopFriendLink?"));
		
		urlMap.put("deleteComment", buildUrl("api/mobileapp/deleteComment?"));
		
		this.appContext = appContext;
	}

	/**
	 * Signs the parameters and sends a GET for the area list, always reporting back with code 16.
	 */
	public final <T> void requestAllArea(WeakHandler handler, List<NameValuePair> params, Class<T> cl) {
		String url = urlMap.get("shopapp_allArea");
		// With a null list, signParams builds a new one and only the returned value holds the
		// pairs, so it has to be kept. A non-null list is filled in place and the return value can
		// be dropped.
		if (params == null) {
			params = signParams(url, params);
		} else {
			signParams(url, params);
		}
		send(HttpMethod.GET, handler, params, url, cl, 16);
	}

	/**
	 * Signs the caller's list in place and sends a GET for the member list with the caller's code.
	 * params is expected to be non-null, because the list returned by signParams is not used here.
	 */
	public final <T> void requestMemberList(WeakHandler handler, List<NameValuePair> params, Class<T> cl, int code) {
		String url = urlMap.get("shopapp_memberList");
		signParams(url, params);
		send(HttpMethod.GET, handler, params, url, cl, code);
	}

	/**
	 * Sends a POST to the keyed URL without any checkCode; send adds only clientFlag and
	 * versionNo.
	 */
	public final <T> void postByKey(String key, WeakHandler handler, List<NameValuePair> params, Class<T> cl, int code) {
		String url = urlMap.get(key);
		send(HttpMethod.POST, handler, params, url, cl, code);
	}

	/**
	 * Works like requestAllArea for any key and code. The list is signed first, and a null list is
	 * replaced by the one signParams returns, before the GET goes out.
	 */
	public final <T> void getByKey(String key, WeakHandler handler, List<NameValuePair> params, Class<T> cl, int code) {
		String url = urlMap.get(key);
		if (params == null) {
			params = signParams(url, params);
		} else {
			signParams(url, params);
		}
		send(HttpMethod.GET, handler, params, url, cl, code);
	}

	/**
	 * Common dispatch for every keyed request. It takes an already resolved URL and passes the
	 * result code and target class through to the reply callback.
	 */
	public final <T> void send(HttpMethod method, WeakHandler handler, List<NameValuePair> params, String url,
			Class<T> cl, int code) {
		
		// For POST only, clientFlag is added unless an equal pair is already present.
		// BasicNameValuePair equality compares both name and value, so a clientFlag with another
		// value does not count. versionNo is always appended. The GET methods here get both pairs
		// from signParams instead.
		if(method == HttpMethod.POST){//ping入通道号和版本号
			if(params == null) params = new ArrayList<NameValuePair>();
			if(!params.contains(new BasicNameValuePair("clientFlag", "04"))){
				params.add(new BasicNameValuePair("clientFlag", "04"));
			}
			params.add(new BasicNameValuePair("versionNo", "1"));
		}
		
		// Whether the method is GET or POST, the pairs go out as query-string parameters, through
		// buildParams.
		RequestParams rp = buildParams(params, url);
		// KeyedHandlerCallBack is given this client, the caller's handler, the code and the target
		// class for handling the reply.
		appContext.httpUtils.send(method, url, rp, new KeyedHandlerCallBack(this, handler, code, cl));
	}

	/**
	 * Wraps the pairs in a UTF-8 RequestParams as query-string parameters and logs the URL
	 * together with them.
	 */
	@NonNull
	public final RequestParams buildParams(List<NameValuePair> params, String url) {
		RequestParams rp;
		rp = new RequestParams("UTF-8");
		rp.addQueryStringParameter(params);
		logParams(url, params);

		return rp;
	}

	/**
	 * Sends text pairs and files as one request. Here url is a urlMap key, not an address.
	 */
	public final <T> void upload(HttpMethod method, String url, List<File> fileList, String[] types, WeakHandler handler,
                            List<NameValuePair> params, Class<T> entity) {
		RequestParams rp;
		// An empty key sends the empty message 10 to the handler, when there is one, and no
		// request is made.
		if (TextUtils.isEmpty(url)) {
			if (handler != null) {
				handler.sendEmptyMessage(10);
			}
			return;
		}
		String postUrl = urlMap.get(url);
		
		// Adds the same pairs as send. For POST, params must be non-null, because it is used here
		// without a null check.
		if(method == HttpMethod.POST){//ping入通道号和版本号
			if(!params.contains(new BasicNameValuePair("clientFlag", "04"))){
				params.add(new BasicNameValuePair("clientFlag", "04"));
			}
			params.add(new BasicNameValuePair("versionNo", "1"));
		}
		
		logParams(postUrl, params);
		rp = new RequestParams("UTF-8");
		// Unlike send, the text pairs go into the request body rather than the query string.
		rp.addBodyParameter(params);
		// File i is attached under the field name types[i], so types needs at least as many
		// entries as fileList has files. fileList itself must be non-null.
		if (fileList.size() > 0) {
			int size = fileList.size();
			for (int i = 0; i < size; i++) {
				File temporaryFile = fileList.get(i);
				rp.addBodyParameter(types[i], temporaryFile, "multipart/form-data");
			}
		}
		// 提交数据
		appContext.httpUtils.send(method, postUrl, rp, new HandlerRequestCallBack(this, handler, entity));
	}
	/**
	 * Four multipart field names.
	 */
	private String[] fileKeys = new String[]{"file","file1","file2","file3"};
	/**
	 * OkHttp content types for binary and plain-text parts, both declaring UTF-8.
	 */
	private final MediaType octetStreamType = MediaType.parse("application/octet-stream;charset=utf-8");
	private final MediaType textPlainType = MediaType.parse("text/plain;charset=utf-8");
	private final String charset = "UTF-8";

	/**
	 * Prefixes a relative path with the address returned by OkHttpUtils.server(). For example,
	 * "api/shopapp/login?" becomes that address followed by the path.
	 */
	private static String buildUrl(String url) {
		return OkHttpUtils.server() + url;
	}

	/**
	 * Two-way result contract: onSuccess receives the parsed value, and onError is called
	 * otherwise.
	 */
	public abstract static class ResultCallback<T> {
		public abstract void onSuccess(T result);
		public abstract void onError();
	}

	/**
	 * A cheap shape test, not a parse. It returns true when the first character is '{' or '[' and
	 * the last is '}' or ']'. "[1,2]" and "{\"a\":1}" pass, "ok" fails, and mismatched ends such
	 * as "{...]" also pass.
	 */
	private boolean isJsonLike(String jsonStr) {
		// Text that the helper judges empty is rejected here, before the substring calls, which
		// would fail on a zero-length string.
		if(CommonUtils.mUtils.isEmptys(jsonStr))
			return false;
		
		// For a one-character string, the first and last characters logged are the same character.
		logger.log("star--"+jsonStr.substring(0, 1)+"--end--"+jsonStr.substring(jsonStr.length()-1,jsonStr.length()));
		
		if( (jsonStr.substring(0, 1).equals("{") || jsonStr.substring(0, 1).equals("[")) && (jsonStr.substring(jsonStr.length()-1,jsonStr.length()).equals("}") || jsonStr.substring(jsonStr.length()-1,jsonStr.length()).equals("]"))){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Encodes the result text with the platform default charset and decodes those bytes as UTF-8,
	 * so on a UTF-8 default the text comes back unchanged. The declared exception comes from
	 * naming the charset.
	 */
	private static String getResponseText(ResponseInfo<String> responseInfo) throws UnsupportedEncodingException {
		return new String(responseInfo.result.toString().getBytes(), "utf-8");
	}

	/**
	 * Returns a fastjson JSONObject, or null when the text is not bracketed like JSON or the
	 * charset is refused. A body that passes isJsonLike but is malformed makes fastjson throw, and
	 * that error is not caught here.
	 */
	public final JSONObject parseJson(ResponseInfo<String> responseInfo) {
		JSONObject jo = null;
		try {
			String json = getResponseText(responseInfo);
			if (isJsonLike(json)) {
				jo = JSONObject.parseObject(json);
			}
		} catch (UnsupportedEncodingException e) {
		}
		return jo;
	}

	/**
	 * Applies the same bracket check, then binds the text to entity with fastjson. It returns null
	 * when the text is rejected or the charset is refused.
	 */
	public final <T> T parseObject(ResponseInfo<String> responseInfo, Class<T> entity) {
		T t = null;
		try {
			String text = getResponseText(responseInfo);
			if (isJsonLike(text))
				t = JSONObject.parseObject(text, entity);
		} catch (UnsupportedEncodingException e) {
		}
		return t;
	}

	/**
	 * Adds the fixed pairs plus a checkCode computed from the endpoint name and every pair, and
	 * returns the list. That is the caller's list when one was given, otherwise a new one.
	 */
	public static List<NameValuePair> signParams(String url, List<NameValuePair> params) {
		// A null URL returns null without adding anything, leaving params as it was.
		if (url == null)
			return null;

		// Only the last path segment goes into the signature; for example,
		// ".../api/shopapp/login?" gives "login?". A URL made only of slashes splits into no parts
		// and also returns null.
		String[] splitUrl = url.split("/");
		if (splitUrl == null || splitUrl.length <= 0) {
			return null;
		}

		String strUrl = splitUrl[splitUrl.length - 1];
		StringBuilder sb = new StringBuilder(strUrl);

		if(params == null)
			params = new ArrayList<NameValuePair>();
		// clientFlag and versionNo are added before the loop, so both fall under the signature.
		if(!params.contains(new BasicNameValuePair("clientFlag", "04"))){
			params.add(new BasicNameValuePair("clientFlag", "04"));
		}
		params.add(new BasicNameValuePair("versionNo", "1"));
		
		// Appends name=value& for each pair in list order. For orderList? with shopId=5 the string
		// becomes "orderList?shopId=5&clientFlag=04&versionNo=1&key=" followed by the key
		// constant. The same pairs in another order give a different string and so a different
		// checkCode.
		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=").append("SIGN_KEY_PLACEHOLDER");
		// EncryptUtils turns the whole string into the code, which is then lowercased using the
		// default locale.
		String ec = EncryptUtils.encrypt(sb.toString()).toLowerCase(Locale.getDefault());
		// checkCode is added after the digest, so it is not itself part of the signed text.
		params.add(new BasicNameValuePair("checkCode", ec));
		return params;
	}

	/**
	 * Logs the URL followed directly by the pairs joined with '&', each pair written through its
	 * toString. With a null or empty list, it logs null. Nothing is built while the logger is null
	 * or disabled.
	 */
	public final void logParams(String url, List<? extends NameValuePair> params) {
		StringBuilder sb = null;
		if (logger != null && logger.enabled) {
			if (params != null && params.size() > 0) {
				sb = new StringBuilder(url);
				for (int i = 0, size = params.size(); i < size; i++) {
					if (i > 0) {
						sb.append("&");
					}
					sb.append(params.get(i));
				}
			}

			String str = sb != null ? sb.toString() : null;
			logger.log(str);
		}
	}
}
