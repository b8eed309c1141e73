/*
 * Drives the restaurant manager's home dashboard: it inflates the home layout, wires the shop
 * tiles and a top popup menu, and sends each tap to a screen only while the current shop is open.
 * initData resets the counters and reads the user's shop from appContext. updateShopState derives
 * hasShop, shopOpen, appContext.listener and the placeholder name. initData then registers a local
 * broadcast receiver and calls startRefreshDelayed. loadData either logs in again with the stored
 * member credentials when no shop id is set, or requests shop details and share content, whose
 * callbacks feed updateStats and updateShareContent. onDestroy unregisters the receiver and
 * cancels every request tagged with this fragment.
 */
package com.velriro.lxq.manager.fragment.main;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.CacheStore;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseSwipeFragment;
import com.velriro.lxq.manager.base.FormResultCallback;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.CoustomShareBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.ShopStatus;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.callback.ViewBinder;
import com.velriro.lxq.manager.exteranal.getuipush.PushHelper;
import com.velriro.lxq.manager.exteranal.getuipush.PushResultCallback;
import com.velriro.lxq.manager.exteranal.guide.HomeGuide;
import com.velriro.lxq.manager.exteranal.qrcode.CaptureActivity;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareManager;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;
import com.velriro.lxq.manager.fragment.destribution.DestributionActivity;
import com.velriro.lxq.manager.fragment.memberExpand.MemberExtensionActivity;
import com.velriro.lxq.manager.fragment.productmanager.Produce_Goods_Activity;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.OrdersManagerActivity;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.okhttp.OkHttpUtils.Param;
import com.velriro.lxq.manager.ui.AddShop_Edt;
import com.velriro.lxq.manager.ui.ChartActivity;
import com.velriro.lxq.manager.ui.ExChangeShop_Activity;
import com.velriro.lxq.manager.ui.Make_AppointMent_Manager;
import com.velriro.lxq.manager.ui.MembersManagerActivity;
import com.velriro.lxq.manager.ui.ShopAuditActivity;
import com.velriro.lxq.manager.ui.ShopDetailActivity;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.ui.StringWebActivity;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.MarqueTextView;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.EMCallBack;
import com.easemob.easeui.widget.WeakHandler;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页面板
 */
public class HomeFragment extends BaseSwipeFragment implements View.OnClickListener, ViewBinder, ISimpleDialogListener {
	/**
	 * True when the user has at least one shop; initData and updateShopState set it, and the menu
	 * branches read it to choose between the add-shop screen and the shop screens.
	 */
	private boolean hasShop = false;
	ImageView menuMoreImage;
	/** 访问量 */
	TextView viewsText;
	TextView ordersText;
	/** 粉丝数 */
	TextView fansText;
	/**营业额*/
	TextView financeNum;
	private MarqueTextView shopName;
	private PopupWindow menuPopup;

	/**
	 * The 10 ms delay makes the RefreshTask run on a later pass of the message loop, not inside
	 * the caller.
	 */
	static void scheduleRefresh(HomeFragment fragment) {
		fragment.handler22.postDelayed(new RefreshTask(fragment), 10L);
	}

	/**
	 * A null obj leaves every counter unchanged, and each empty count is shown as "0".
	 */
	static void updateStats(HomeFragment fragment, ResultObj obj) {
		if (obj != null) {
			String newPvsCount = obj.getNewPvsCount();
			String views = CommonUtils.mUtils.isEmptys(newPvsCount) ? "0" : newPvsCount;
			String todayTradeFee = obj.getTodayTradeFee();
			String tradeFee = CommonUtils.mUtils.isEmptys(todayTradeFee) ? "0" : todayTradeFee;
			String newFansCount = obj.getNewFansCount();
			String fans = CommonUtils.mUtils.isEmptys(newFansCount) ? "0" : newFansCount;
			fragment.viewsText.setText(views);
			fragment.ordersText.setText(tradeFee);
			fragment.fansText.setText(fans);
			// Total income is written only for an open shop; for a closed shop financeNum keeps
			// the status message set by updateShopState.
			if (fragment.shopOpen) {
				String totalIncome = obj.getTotalIncome();
				if (!CommonUtils.mUtils.isEmptys(totalIncome)) {
					// Parsing changes how the number is written, so "12.50" is shown as "￥12.5";
					// text that is not a number throws NumberFormatException.
					float income = Float.parseFloat(totalIncome);
					fragment.financeNum.setText("￥" + income);
				}
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The guide is built at most once per fragment instance, and only once the activity is
		// attached.
		if (guideHelper == null && activity != null) {
			guideHelper = new HomeGuide(inflater, getActivity());
			HomeGuide guide = guideHelper;
			View drawer = activity.getWindow().getDecorView().findViewById(R.id.id_drawerLayout);
			// The class name is the preference key that records whether the guide has been shown.
			guide.guideKey = HomeFragment.class.getName();
			if (drawer != null) {
				// 引导层只显示一次
				CacheStore.getInstance();
				// A stored 1 means the guide was already shown. The overlay is added only when the
				// drawer's parent is a FrameLayout, and the flag is set straight after so later
				// starts skip it.
				if (CacheStore.getIntPrefOf(guide.activity, "Guide", guide.guideKey) != 1) {
					ViewParent parent = drawer.getParent();
					if (parent instanceof FrameLayout) {
						guide.parent = (FrameLayout) parent;
						// -1 is MATCH_PARENT, so the overlay covers the whole frame.
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
						guide.parent.addView(guide.view, params);
						CacheStore.getInstance();
						CacheStore.setFlagInPrefsOf(guide.activity, "Guide", guide.guideKey);
					}
				}
			}
		}
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		View view;
		// The given inflater is used when present; otherwise one is created from context once and
		// cached in the field.
		if (inflater != null) {
			view = inflater.inflate(R.layout.fragment_home, container, false);
		} else {
			if (this.inflater == null) {
				this.inflater = LayoutInflater.from(context);
			}
			view = this.inflater.inflate(R.layout.fragment_home, container, false);
		}
		return view;
	}

	private RelativeLayout viewsLayout;
	private RelativeLayout fansLayout;
	private RelativeLayout ordersLayout;

	@Override
	public final void initViews() {
		// initListeners and initData use fields assigned here, such as moreImage and the counter
		// texts, so this must run first.
		moreImage = (ImageView) rootView.findViewById(R.id.iv_more);
		viewsText = (TextView) rootView.findViewById(R.id.tv_fwl);
		ordersText = (TextView) rootView.findViewById(R.id.tv_ddl);
		fansText  = (TextView) rootView.findViewById(R.id.tv_fss);
		menuMoreImage = (ImageView) rootView.findViewById(R.id.iv_menu_more);
		financeHint = (TextView) rootView.findViewById(R.id.tv_financeHint);
		financeNum = (TextView) rootView.findViewById(R.id.tv_financeNum);
		
		shopName = (MarqueTextView) rootView.findViewById(R.id.tv_shopName);
		viewsLayout = (RelativeLayout) rootView.findViewById(R.id.relay_Views);
		fansLayout = (RelativeLayout) rootView.findViewById(R.id.relay_fans);
		ordersLayout = (RelativeLayout) rootView.findViewById(R.id.relay_orders);
		
		LinearLayout shop_manager = (LinearLayout) rootView.findViewById(R.id.iv_shop_manager);
		LinearLayout productLayout = (LinearLayout) rootView.findViewById(R.id.linLay_product_manager);
		LinearLayout orderLayout = (LinearLayout) rootView.findViewById(R.id.linLay_order_manager);
		LinearLayout memberLayout = (LinearLayout) rootView.findViewById(R.id.linLay_member_manager);
		//会员拓展
		LinearLayout memberExpandLayout = (LinearLayout) rootView.findViewById(R.id.linLay_memberExpand);
		LinearLayout annountmentLayout = (LinearLayout) rootView.findViewById(R.id.linLay_subscribe);
		LinearLayout financeLayout = (LinearLayout) rootView.findViewById(R.id.linLay_finance_manager);
		LinearLayout statisticsLayout = (LinearLayout) rootView.findViewById(R.id.linLay_statistics);
		LinearLayout desLayout = (LinearLayout) rootView.findViewById(R.id.linLay_destribution);

		// One shared listener serves every tile and picks the target by view id.
		final ShopClickListener listener = new ShopClickListener();
		shop_manager.setOnClickListener(listener);
		orderLayout.setOnClickListener(listener);
		productLayout.setOnClickListener(listener);
		viewsLayout.setOnClickListener(listener);
		fansLayout.setOnClickListener(listener);
		ordersLayout.setOnClickListener(listener);
		memberLayout.setOnClickListener(listener);
		memberExpandLayout.setOnClickListener(listener);
		annountmentLayout.setOnClickListener(listener);
		statisticsLayout.setOnClickListener(listener);
		financeLayout.setOnClickListener(listener);
		desLayout.setOnClickListener(listener);
		rootView.findViewById(R.id.linLay_shop_level).setOnClickListener(listener);
	}
	@Override
	public final void initListeners() {
		moreImage.setOnClickListener(this);
		menuMoreImage.setOnClickListener(this);
	}
	/**
	 * True only when the audit passed (1) and the shop is open (1); it gates all navigation from
	 * this screen.
	 */
	boolean shopOpen = false;

	@Override
	public final void initData() {
		// Counters go back to "0" before the shop is known, so values from an earlier shop do not
		// stay on screen.
		resetStats();
		// Requires userInfo to be present and the shop list to hold at least one entry.
		hasShop = (appContext.userInfo != null && appContext.userInfo.getShopList() != null && appContext.userInfo.getShopList().size() > 0);
		if (hasShop) {
			Commonbean shop = appContext.userInfo.getShopInfo();
			if (shop != null) {
				shopName.setText(shop.getShopName());
				appContext.userInfo.setShopInfo(shop);
				// false here, so no IM user request is sent from initData.
				updateShopState(shop, false);
			}
		} else {
			updateShopState(null, false);
		}
		// shopReceiver handles these two actions; it stays registered until onDestroy.
		IntentFilter shopFilter = new IntentFilter();
		shopFilter.addAction("com.velriro.zjs.shopmanager.action.refresh.shopMsg");
		shopFilter.addAction("com.velriro.zjs.shopmanager.action.shoplogin.easemob");
		LocalBroadcastManager.getInstance(context).registerReceiver(shopReceiver, shopFilter);
		startRefreshDelayed();
	}
	@Override
	public final Object getData2() {
		// Opens the add-shop screen and returns null.
		startActivity2(AddShop_Edt.class);
		return null;
	}
	private ImageView moreImage;
	private void showMoreButton() {
		moreImage.setVisibility(View.VISIBLE);
	}
	/**
	 * Handles the two header icons and the three popup items, which also use this listener.
	 */
	@Override
	public void onClick(View v) {
		// When the shop is closed, the tap only shows feedback: NOADDSHOP gets the add-shop
		// dialog, STOP gets the suspended dialog, and any other status opens the audit screen.
		if (!shopOpen) {
			if(appContext.listener==ShopStatus.NOADDSHOP){
				showNoShopDialog();
			}else if(appContext.listener==ShopStatus.STOP){
				showSuspendedDialog();
			}else{
			openShopAudit();
			}
			return;
		}
		// A negative shop id stops navigation with a toast.
		if (appContext.getCurrentShopId() < 0) {
			ToastUtils.show(context, "还未选择或创建餐厅");
			return;
		}
		BundleBean bean;
		switch (v.getId()) {
		case R.id.iv_more:
		if (!hasShop) {
				startActivity2(AddShop_Edt.class);
		} else if (shopOpen) {
				bean = new BundleBean();
				// Type 41 opens ShopManagerActivity on the same page the finance tile uses.
				bean.setType(41);
				startActivityWithBean(ShopManagerActivity.class, bean);
			}
		
		    break;
		case R.id.iv_menu_more:
			// Posts RotateUpAnimation for the menu icon, and the dismiss listener attached below
			// handles the closing side.
			handler22.postDelayed(new RotateUpAnimation(this), 1);
			View contentView = LayoutInflater.from(appContext).inflate(R.layout.pop_home_menu, null, false);
			
			TextView scanBtn = (TextView) contentView.findViewById(R.id.tv_scan);
			TextView previewBtn = (TextView) contentView.findViewById(R.id.tv_preview);
			TextView expendsBtn=(TextView) contentView.findViewById(R.id.tv_expends);
			// The popup items use this same listener, so their clicks come back through onClick
			// and pass the shopOpen and shop-id checks again.
			scanBtn.setOnClickListener(this);
			previewBtn.setOnClickListener(this);
			expendsBtn.setOnClickListener(this);

			// 创建一个PopuWidow对象
			menuPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// 设置进入退出动画效果
		    menuPopup.setAnimationStyle(R.style.Animations_PopUpMenu_TOP_Right);
			
			menuPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			menuPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

			// 使其聚集
			menuPopup.setFocusable(true);
			// Semi-transparent black, with alpha 0xB0 (176 of 255).
			ColorDrawable dw = new ColorDrawable(0xB0000000);
			menuPopup.setBackgroundDrawable(dw);
			menuPopup.setOutsideTouchable(false);
			
			menuPopup.update();
			menuPopup.showAsDropDown(v, 0, 0);
			menuPopup.setOnDismissListener(new PopupDismissListener(this));
			break;
		case R.id.tv_scan:
    		// Passes type 3 to the scanner screen.
    		Intent intent = new Intent(context, CaptureActivity.class);
    		intent.putExtra("type", 3);
    		startActivity(intent);
			dismissMenu();
			break;
		case R.id.tv_preview:
			if (!hasShop) {
				MobclickAgent.onEvent(context, "HomeUI_ToShopAddClick");
				startActivity2(AddShop_Edt.class);
			} else if (shopOpen) {
				MobclickAgent.onEvent(context, "HomeUI_ShopPreViewClick");
				bean = new BundleBean();
				// The preview URL carries the current shop id as shopId.
				bean.setUrl(CommonUtils.mUtils.getHTTP_LXQ_Preview_("shoppreview", new String[]{"shopId"}, "" + appContext.getCurrentShopId()));
				bean.setTitle("餐厅预览");
				bean.setType(8);
				startActivityWithBean(StringWebActivity.class, bean);
			}
			dismissMenu();
			break;
		case R.id.tv_expends:
			// The share popup is created once, on first use, and reused afterwards.
			if (shareHelper == null) {
				shareHelper= new SharePopup();
				shareHelper.setShareListener(new ShareListener(this));
			}
			shareHelper.show(activity);
			dismissMenu();
			break;
		default:
			break;
		}
	}
	private void openShopAudit() {
		Intent intent = new Intent(context, ShopAuditActivity.class);
		// The shop id is passed as a string extra.
		intent.putExtra("shop_id", "" + appContext.getCurrentShopId());
		startActivity(intent);
	}
	/*餐厅停业*/
	private void showSuspendedDialog() {
		// Request code 1004 sends the positive button to the shop switch in
		// onPositiveButtonClicked.
		SimpleDialogFragment.createBuilder(activity, getChildFragmentManager()).setTitle("温馨提示").setMessage("您的餐厅已被暂停\n您可以选择其他餐厅").setPositiveButtonText("确定")
				.setNegativeButtonText("取消").setTargetFragment(this, 1004).show();
	}
	private void showNoShopDialog() {
		// Request code 1002 sends the positive button to the add-shop screen.
		SimpleDialogFragment.createBuilder(activity, getChildFragmentManager()).setTitle("温馨提示").setMessage("还未添加餐厅,暂时无法使用该功能").setPositiveButtonText("添加餐厅")
				.setNegativeButtonText("取消").setTargetFragment(this, 1002).show();
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// Any other request code is ignored.
		if (requestCode == 1002) {
			startActivity2(AddShop_Edt.class);
		}else if(requestCode==1004){
			BundleBean bean = new BundleBean();
			// Type 32, with the current shop as the bean, opens the shop switch screen.
			bean.setType(32);
			bean.setmBean(appContext.getCurrentShop());
			Intent intent = new Intent(context, ExChangeShop_Activity.class);
			intent.putExtra("bean", bean);
			startActivity(intent);
		}
	}

	/**
	 * No action for the negative button.
	 */
	@Override
	public void onNegativeButtonClicked(int requestCode) {
	}

	/**
	 * No action for the neutral button.
	 */
	@Override
	public void onNeutralButtonClicked(int requestCode) {

	}

	/**
	 * Does nothing when the menu was never opened.
	 */
	private void dismissMenu() {
		if (menuPopup != null) {
			menuPopup.dismiss();
		}
	}

	@Override
	public final void loadData() {
		// With no shop id, logs in again with the stored credentials. The login field is the
		// phone, falling back to the name and then the email: an empty phone and a name "abc" send
		// phone=abc. Nothing is requested when userInfo or member is null.
		if (appContext.getCurrentShopId() < 0) {
			if (appContext.userInfo != null) {
				Member member = appContext.userInfo.getMember();
				if (member != null) {
					String name = member.getPhone();
					if (CommonUtils.mUtils.isEmptys(name)) {
						name = member.getName();
						if (CommonUtils.mUtils.isEmptys(name)) {
							name = member.getEmail();
						}
					}
					String pwd = member.getPassword();
					List<Param> params = new ArrayList<Param>();
					params.add(new Param("phone", name));
					params.add(new Param("password", pwd));
					postForm("login", params, loginCallback, this);
				}
			}
		} else {
			// Shop details and share content are requested together, and their results arrive
			// through shopDetailCallback and shareContentCallback. The tag this lets onDestroy
			// cancel both.
			List<Param> params = new ArrayList<Param>();
			params.add(new Param("shopId", "" + appContext.getCurrentShopId()));
			fetchData("shopDetail", params, shopDetailCallback, this);
			requestShareContent();
		}
	}

	/** 获取分享内容 */
	final void requestShareContent() {
		// Needs a current shop id; the result goes to shareContentCallback.
		List<Param> params = new ArrayList<Param>();
		params.add(new Param("shopId", "" + appContext.getCurrentShopId()));
		fetchData("getShopShareContent", params, shareContentCallback, this);
	}

	/**
	 * Resets only the three counters; financeNum is left to updateShopState.
	 */
	private void resetStats() {
		viewsText.setText("0");
		ordersText.setText("0");
		fansText.setText("0");
	}

	/**
	 * Applies the same closed-shop and shop-id checks as onClick before routing a tile.
	 */
	private final class ShopClickListener implements View.OnClickListener {
		@Override
		public final void onClick(View v) {
			if (!shopOpen) {
				if(appContext.listener==ShopStatus.NOADDSHOP){
					showNoShopDialog();
				}else if(appContext.listener==ShopStatus.STOP){
					showSuspendedDialog();
				}else{
				openShopAudit();
				}
				return;
			}
			if (appContext.getCurrentShopId() < 0) {
				ToastUtils.show(context, "还未选择或创建餐厅");
				return;
			}
			BundleBean bean = newBundle();
			switch (v.getId()) {
			// The orders tile and the finance tile share type 41. Further down, views and
			// statistics both open charts, and fans and member manager both open the member list.
			case R.id.relay_orders:
			case R.id.linLay_finance_manager:
				bean.setType(41);
				startActivityWithBean(ShopManagerActivity.class, bean);
				MobclickAgent.onEvent(context, "HomeUI_FinanceManagerClick");
				break;
			case R.id.relay_Views:
			case R.id.linLay_statistics:
				startActivity2(ChartActivity.class);
				break;
			case R.id.relay_fans:
			case R.id.linLay_member_manager:
				startActivity2(MembersManagerActivity.class);
				MobclickAgent.onEvent(context, "HomeUI_MemberManagetClick");
				break;
			case R.id.linLay_subscribe:
				startActivity2(Make_AppointMent_Manager.class);
				break;
			case R.id.linLay_product_manager:
				startActivity2(Produce_Goods_Activity.class);
				break;
			case R.id.linLay_order_manager:
				startActivity2(OrdersManagerActivity.class);
				MobclickAgent.onEvent(context, "HomeUI_OrderManagerClick");
				break;
			case R.id.iv_shop_manager:
				startActivity2(ShopDetailActivity.class);
				MobclickAgent.onEvent(context, "HomeUI_ShopManagerClick");
				break;
			case R.id.linLay_destribution:
				startActivity2(DestributionActivity.class);
				break;
			case R.id.linLay_memberExpand:
				startActivity2(MemberExtensionActivity.class);
				break;
			case R.id.linLay_shop_level:
				// Type 30 opens ShopManagerActivity on the shop-level page.
				bean.setType(30);
				startActivityWithBean(ShopManagerActivity.class, bean);
				MobclickAgent.onEvent(context, "HomeUI_RatingServiceClick");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Carries the delayed refresh and animation posts.
	 */
	WeakHandler handler22 = new WeakHandler();

	/**
	 * The callbacks are built with the fragment itself, so they exist before loadData or
	 * updateShopState uses them.
	 */
	SimpleResultCallback shopDetailCallback = new ShopInfoCallback(this);
	SimpleResultCallback loginCallback = new LoginCallback(this);
	SimpleResultCallback shareContentCallback = new ShopMsgCallback(this);
	SimpleResultCallback pushCallback = new BindPushCallback(this);
	/** 获取环信登录信息 */
	SimpleResultCallback imCallback = new ImUserCallback(this);
	/** 环信登录 */
	EMCallBack chatCallback = new EaseLoginCallback(this);

	private TextView financeHint;

	private HomeGuide guideHelper;

	/**
	 * Maps the shop's audit and business status to shopOpen, the status listener and the status
	 * message. For example, auditStatus 1 with status 1 sets shopOpen true and listener OK, and
	 * sends an IM user request when loadHuanxin is true. Audit 1 with status 0 is STOP, and an
	 * auditStatus outside 0..2 is treated as no shop.
	 */
	void updateShopState(Commonbean shop, boolean loadHuanxin) {
		if (shop != null) {
			hasShop = true;
			shopName.setText(shop.getShopName());
			int auditStatus = shop.getAuditStatus(); // 审核状态
			int status = shop.getStatus();// 营业状态
			/* 审核中 */
			if (auditStatus == 0) {
				shopOpen = false;
				appContext.defaultShopName = "您的餐厅待审核中";
				appContext.listener = ShopStatus.PENDING;
				/* 审核成功 */
			} else if (auditStatus == 1) {
				/* 暂停 */
				if (status == 0) {
					shopOpen = false;
					appContext.listener = ShopStatus.STOP;
					appContext.defaultShopName = "您的餐厅已暂停";
					/* 营业中 */
				} else if (status == 1) {
					shopOpen = true;
					appContext.listener = ShopStatus.OK;
					appContext.defaultShopName = shop.getShopName();
					if (loadHuanxin) {// 加载环信
						String shopId = "" + shop.getId();
						List<Param> params = new ArrayList<Param>();
						params.add(new Param("id", shopId));
						params.add(new Param("type", "1"));
						// Requests getIMUser with type 1; the GetResult response reaches
						// imCallback through FormResultCallback.
						OkHttpUtils.getInstance().getGetDelegate().getAsyn(String.format(OkHttpUtils.EASE_URL, "getIMUser"), new FormResultCallback(this, imCallback), params, GetResult.class, this);
					}
					/* 未知状态情况 */
				} else {
					shopOpen = false;
					appContext.defaultShopName = "您的餐厅状态未知";
					appContext.listener = ShopStatus.UNKONWSHOP;
				}
				/* 审核失败 */
			} else if (auditStatus == 2) {
				shopOpen = false;
				appContext.defaultShopName = "您的餐厅审核失败";
				appContext.listener = ShopStatus.FAILSHOP;
				/* 未知异常 */
			} else {
				hasShop = false;
				appContext.listener = ShopStatus.NOADDSHOP;
				shopOpen = false;
				appContext.defaultShopName = "暂无餐厅，请先创建";
			}
			showMoreButton();
		} else {
			hasShop = false;
			appContext.listener = ShopStatus.NOADDSHOP;
			shopOpen = false;
			appContext.defaultShopName = "暂无餐厅，请先创建";
			showMoreButton();
			resetStats();
		}

		// An open shop shows the hint and "00.00" until updateStats fills in the income, while a
		// closed shop shows its status message in the income field.
		if (shopOpen) {
			financeHint.setVisibility(View.VISIBLE);
			financeNum.setText("00.00");
		} else {
			financeHint.setVisibility(View.GONE);
			financeNum.setText(appContext.defaultShopName);
		}
		// Push is bound only for a positive shop id; 0 skips this step, just as a negative id
		// does.
		if (appContext.getCurrentShopId() > 0) {
			// 绑定个推推送
			PushHelper pushHelper = PushHelper.getInstance();
			OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
			SimpleResultCallback callback = pushCallback;
			String shopId = "" + appContext.getCurrentShopId();
			AppContext app = appContext;
			// When the push SDK has no client id yet, the id cached under "GetuiPushClientId" is
			// used instead.
			String clientId = PushManager.getInstance().getClientid(app);
			if (TextUtils.isEmpty(clientId)) {
				CacheStore.getInstance();
				CacheStore.getInstance();
				clientId = CacheStore.getStringPref(CacheStore.getDefaultPrefs(app), "GetuiPushClientId");
			}
			String pushClientId = new StringBuilder().append(clientId).toString();
			if (okHttpUtils != null && !TextUtils.isEmpty(shopId) && Integer.parseInt(shopId) > 0 && !TextUtils.isEmpty(pushClientId)) {
				List<Param> params = new ArrayList<Param>();
				params.add(new Param("shopId", shopId));
				params.add(new Param("clientId", pushClientId));
				params.add(new Param("clientType", "3"));
				// Sends clientType 3 with the shop and client ids. The result goes to pushCallback
				// through PushResultCallback.
				OkHttpUtils.postAsynPingUrl("saveShopPush", new PushResultCallback(pushHelper, callback), params, GetResult.class, pushHelper);
			}
		}
	}

	/**
	 * Registered in initData; it is cleared in onDestroy so a repeated destroy does not unregister
	 * it twice.
	 */
	private BroadcastReceiver shopReceiver = new RefreshReceiver(this);

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking under "Main_Home"; it is paired with onPageEnd in onPause.
		MobclickAgent.onPageStart("Main_Home");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Main_Home");
	}

	@Override
	public void onDestroy() {
		if (shopReceiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(shopReceiver);
			shopReceiver = null;
		}
		// Cancels the requests sent with this fragment as the tag, so no callback runs after the
		// view is gone.
		OkHttpUtils.cancelTag(this);
		super.onDestroy();
	}

	/**
	 * obj is used without a null check. The shop, goods, event and ticket texts are saved for
	 * sharing, and a missing share bean resets the stored share messages instead.
	 */
	static void updateShareContent(HomeFragment fragment, ResultObj obj) {
		CoustomShareBean shareBean = obj.getShopShareContent();
		if (shareBean != null) {
			String shopInfo = shareBean.getShopInfo();
			String event = shareBean.getEvent();
			String ticket = shareBean.getTicket();
			String goods = shareBean.getGoods();
			ShareManager.getInstance().saveShareMessages(fragment.context, shopInfo, goods, event, ticket);
		} else {
			ShareManager.getInstance();
			ShareManager.initShareMessages(fragment.context);
		}
	}
}
