/*
 * Shows a paged, filterable list of shop members who hold membership cards. The base list class
 * calls requestData with a page number, and parseResult adds each returned page to memberAdapter.
 * Two popups let the user filter by card or by status. Their choices reach setFilter, which
 * changes shopCardId or memCardStatus and starts a pull-to-refresh. loadInitialData asks for the
 * shop's enabled cards with what 11 and registers the refresh receiver, which onDestroy
 * unregisters.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.ListPopupWindow;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseListFragment;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.VipCard;
import com.velriro.lxq.manager.bean.VipCardMember;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class VipCardListFragment extends BaseListFragment<VipCardMember> implements View.OnClickListener {

	TextView cardTypeView;
	TextView cardStateView;
	AbsCommonAdapter<VipCardMember> memberAdapter;
	private int itemSize;
	RelativeLayout.LayoutParams itemLayoutParams;
	private ListPopupWindow statePopup;
	private ListPopupWindow typePopup;
	/**
	 * Cards for the type popup; both filter popups refuse to open while this is null or empty.
	 * Nothing in this class assigns it.
	 */
	List<VipCard> cards = null;

	/**
	 * Any negative value, including the default -1, leaves that filter out of the request in
	 * requestData.
	 */
	int shopCardId = -1;
	int memCardStatus = -1;
	/**
	 * Registered in loadInitialData and unregistered, then nulled, in onDestroy.
	 */
	private BroadcastReceiver refreshReceiver = new VipCardRefreshReceiver2(this);
	private WeakHandler handler = new WeakHandler(new CardListHandler(this));

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.promotion_vip_card, container, false);
	}

	@Override
	public void initViews() {
		itemSize = DensityUtils.dpToPx(context, 50.0F);
		itemLayoutParams = new RelativeLayout.LayoutParams(itemSize, itemSize);

		TextView addCardView = (TextView) rootView.findViewById(R.id.tv_add_card);
		TextView cardManagerView = (TextView) rootView.findViewById(R.id.tv_card_manager);
		TextView cardSetView = (TextView) rootView.findViewById(R.id.tv_card_set);
		cardTypeView = (TextView) rootView.findViewById(R.id.tv_card_type);
		cardStateView = (TextView) rootView.findViewById(R.id.tv_card_state);

		addCardView.setOnClickListener(this);
		cardManagerView.setOnClickListener(this);
		cardSetView.setOnClickListener(this);
		cardTypeView.setOnClickListener(this);
		cardStateView.setOnClickListener(this);

		tipHelper = createTipHelper();
		tipHelper.showLoading();
	}

	@Override
	public void initListeners() {
		listView.setOnItemClickListener(new CardItemClickListener(this));
	}

	@Override
	public ListAdapter createAdapter() {
		memberAdapter = new VipCardAdapter3(this, context);
		return memberAdapter;
	}

	@Override
	public boolean isLoadMoreEnabled() {
		return true;
	}

	@Override
	public void onCancel() {
		// A manual refresh starts only when no load is running. Setting loading first makes a
		// second call before the refresh ends do nothing.
		if (!loading) {
			loading = true;
			listView.pull2RefreshManually();
		}
	}

	@Override
	public void requestData(WeakHandler handler, int start, int what) {
		List<NameValuePair> nNameValuePairs = new LinkedList<NameValuePair>();
		nNameValuePairs.add(new BasicNameValuePair("shopId", "" + appContext.getCurrentShopId()));
		if (shopCardId >= 0)
			nNameValuePairs.add(new BasicNameValuePair("shopCardId", "" + shopCardId));
		if (memCardStatus >= 0)
			nNameValuePairs.add(new BasicNameValuePair("memCardStatus", "" + memCardStatus));
		// start goes straight into pageNo. The page size of 20 matches the threshold parseResult
		// uses to report that everything is loaded.
		nNameValuePairs.add(new BasicNameValuePair("pageNo", String.valueOf(start)));
		nNameValuePairs.add(new BasicNameValuePair("pageSize", "20"));
		imageHelper.getByKey("shopapp_memberCardInfoList", handler, nNameValuePairs, GetResult.class, what);
	}

	@Override
	public void loadInitialData() {
		// The card list reply goes to this fragment's handler with what 11.
		requestCardList();
		IntentFilter filter0 = new IntentFilter();
		filter0.addAction("com.velriro.zjs.shopmanager.action.refresh.vip.card");
		filter0.addAction("com.velriro.zjs.shopmanager.action.refresh.vip.card.member.msg");
		LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, filter0);
	}

	@Override
	public Object parseResult(GetResult result, boolean isRefresh) {
		String resultMsg = null;
		ResultObj obj = result.getResultObj();
		List<VipCardMember> itemList;
		int loadCount;
		if (obj != null && (itemList = obj.getMemCardList()) != null && (loadCount = itemList.size()) > 0) {
			if (loadCount < 20)
				resultMsg = "已加载全部！";
			memberAdapter.addData(itemList, isRefresh);
		} else if (isRefresh) {
			resultMsg = "已加载全部！";
		} else {
			memberAdapter.clearData(!isRefresh);
			if (tipHelper != null)
				tipHelper.showMessage("暂无会员加入", 0);
			resultMsg = "暂无会员!";
		}
		return resultMsg;
	}

	@Override
	public void setRefreshing(boolean isRefreshing) {
		memberAdapter.clearData(isRefreshing);
	}

	@Override
	public View createHeaderView() {
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_add_card:
			startActivityWithOtherType(ShopManagerActivity.class, VipCardEditFragment.MODE_ADD, "会员卡添加", null);
			break;
		case R.id.tv_card_manager:
			startActivityWithType(ShopManagerActivity.class, 66);
			break;
		case R.id.tv_card_set:
			BundleBean bean = new BundleBean();
			bean.setTitle("会员选择");
			bean.setType(68);
			bean.setOther_type(68);
			startBeanActivity(ShopManagerActivity.class, bean);
			break;
		case R.id.tv_card_type:
			// Both filter popups need at least one card; otherwise a toast asks the user to add
			// one and nothing opens.
			if (cards != null && cards.size() > 0) {
				cardTypeView.setSelected(true);
				// The popup is built once and cached. Its adapter and listener keep the card list
				// that existed at that moment, even if cards is replaced later.
				if (typePopup == null) {
					List<VipCard> cardList = cards;
					TextView typeView = cardTypeView;
					ListPopupWindow window = new ListPopupWindow(context);
					window.setModal(true);
					window.setBackgroundDrawable(getResources().getDrawable(R.color.transparent_aa));
					window.setAdapter(new VipCardAdapter4(this, context, cardList, cardList));
					window.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
					window.setDropDownAlwaysVisible(true);
					// -1 is MATCH_PARENT, so the popup spans the anchor's window in both
					// directions.
					window.setWidth(-1);
					window.setHeight(-1);
					window.setVerticalOffset(1);
					window.setOnItemClickListener(new CardSelectListener(this, cardList, typeView, window));
					window.setOnDismissListener(new SelectorDismissListener(this, typeView));
					typePopup = window;
				}
				showPopup(v, typePopup);
			} else
				ToastUtils.show(context, "暂无会员卡，赶紧去添加吧！");
			break;
		case R.id.tv_card_state:
			if (cards != null && cards.size() > 0) {
				cardStateView.setSelected(true);
				if (statePopup == null) {
					// These options sit at positions 0, 1 and 2, and OptionSelectListener gets the
					// same array to map a tap back to its text.
					String[] modes = { "全部状态", "未过期", "已过期" };
					TextView stateView = cardStateView;
					ListPopupWindow window = new ListPopupWindow(context);
					window.setModal(true);
					window.setBackgroundDrawable(getResources().getDrawable(R.color.transparent_aa));
					window.setAdapter(new ArrayAdapter(context, R.layout.double_one_item, modes));
					window.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
					window.setDropDownAlwaysVisible(true);
					window.setWidth(-1);
					window.setHeight(-1);
					window.setVerticalOffset(1);
					// Only the state popup is shifted left by the status bar height.
					window.setHorizontalOffset(-AppContext.getStatusBarHeight());
					window.setOnItemClickListener(new OptionSelectListener(this, stateView, modes, window));
					window.setOnDismissListener(new TextViewDeselectListener(this, stateView));
					statePopup = window;
				}
				showPopup(v, statePopup);
			} else
				ToastUtils.show(context, "暂无会员卡，赶紧去添加吧！");
			break;
		default:
			break;
		}
	}

	final void requestCardList() {
		List<NameValuePair> nNameValuePairs = new LinkedList<NameValuePair>();
		nNameValuePairs.add(new BasicNameValuePair("shopId", "" + appContext.getCurrentShopId()));
		// Only cards with status 1 are requested, the same value VipCardAdapter shows as enabled.
		nNameValuePairs.add(new BasicNameValuePair("status", "1"));
		imageHelper.getByKey("shopapp_shopCardList", handler, nNameValuePairs, GetResult.class, 11);
	}

	/**
	 * After popup.show(), the list height is set to 30% of the screen height. On a 1920 px screen
	 * that gives 576 px.
	 */
	private void showPopup(View v, ListPopupWindow popup) {
		// ListPopupWindow builds its list only in show(), so the divider and height are applied
		// afterwards, on every show.
		popup.setAnchorView(v);
		popup.show();
		popup.getListView().setDivider(resources.getDrawable(R.drawable.divider));
		popup.getListView().setDividerHeight(1);
		popup.getListView().getLayoutParams().height = (int) (AppContext.getScreenHeight() * 0.3);
	}

	public final void setFilter(int item, int type) {
		// Type 1 sets memCardStatus, type 2 sets shopCardId, and any other type is ignored. A
		// refresh runs only when the value changes, so picking the same status twice loads once.
		// Passing -1 clears that filter, because requestData skips negative values.
		if (type == 1) {
			if (memCardStatus != item) {
				memCardStatus = item;
				listView.pull2RefreshManually();
			}
		} else if (type == 2) {
			if (shopCardId != item) {
				shopCardId = item;
				listView.pull2RefreshManually();
			}
		}
	}

	/**
	 * A placeholder card with id -1. Passed to setFilter as a card id, it makes requestData omit
	 * shopCardId.
	 */
	static VipCard createAllCard() {
		VipCard allCard = new VipCard();
		allCard.setId(-1);
		allCard.setName("全部会员卡");
		return allCard;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (refreshReceiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
			// Nulling the field after unregistering keeps a repeated onDestroy from unregistering
			// again.
			refreshReceiver = null;
		}
	}
}
