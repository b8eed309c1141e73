/*
 * Lists the current shop's VIP cards on top of BaseListFragment, with paging turned off.
 * requestData posts the shop id under the "shopapp_shopCardList" key. parseResult feeds the
 * returned cards into VipCardAdapter or shows an empty hint. loadInitialData registers a local
 * receiver for the refresh action that CardResultHandler broadcasts after an add or save, and
 * onDestroy unregisters it. getData2 opens the edit screen in add mode.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseListFragment;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.VipCard;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;
import com.easemob.easeui.widget.WeakHandler;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class VipCardListFragment2 extends BaseListFragment<VipCard> {

    /**
     * Id of the card passed in as "bean"; -1 when none was given.
     */
    private int vipCardId = -1;
    private VipCard selectedCard = null;
    AbsCommonAdapter<VipCard> listAdapter;

    private RelativeLayout.LayoutParams itemLayoutParams;
    private int itemWidth;

    private EmptyViewHelper pullHelper;

    private BroadcastReceiver refreshReceiver;

    public static Fragment newInstance(int type, BaseBean bean) {
        Fragment fragment = new VipCardListFragment2();
        Bundle args = new Bundle();
        args.putInt("type", type);
        if (bean != null) {
            args.putSerializable("bean", bean);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The receiver is built with the fragment but is registered only in loadInitialData.
     */
    public VipCardListFragment2() {
        refreshReceiver = new VipCardRefreshReceiver(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            selectedCard = (VipCard) args.getSerializable("bean");
            if (selectedCard != null) {
                vipCardId = selectedCard.getId();
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.common_pull_listview, container, false);
    }

    @Override
    public void initViews() {

        VipCardAddClickListener listener = new VipCardAddClickListener(this);
        // This local variable is stored into the pullHelper field below, where parseResult uses it
        // for the empty hint.
        EmptyViewHelper pullHelper = new EmptyViewHelper(listView, context);
        pullHelper.setOnEmptyClickListener(listener);
        this.pullHelper = pullHelper;

        // The item width is the screen width minus both side paddings, and the height is 0.63 of
        // the width. Example: a 1080px screen with 30px padding gives itemWidth 1020 and height
        // (int)(1020 × 0.63) = 642.
        int padding = DensityUtils.dpToPx(context, 10.0F);
        itemWidth = AppContext.getScreenWidth() - padding - padding;

        itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth, (int) (itemWidth * 0.63));
        // A transparent divider with a 10dp height leaves plain gaps between the cards.
        listView.setDivider(resources.getDrawable(R.color.transparent));

        listView.setDividerHeight(DensityUtils.dpToPx(context, 10.0F));
        listView.setHeaderDividersEnabled(false);
        listView.setPadding(padding, padding, padding, padding);
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(new VipCardItemClickListener(this));
    }

    @Override
    public ListAdapter createAdapter() {
        listAdapter = new VipCardAdapter(this, context, appContext);
        return listAdapter;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void requestData(WeakHandler handler, int requestPage, int what) {
        // The shop id and the fixed order "0,0" are the only parameters; requestPage is not sent,
        // which matches isLoadMoreEnabled returning false.
        List params = new LinkedList<>();
        params.add(new BasicNameValuePair("shopId", appContext.getCurrentShopId() + ""));
        params.add(new BasicNameValuePair("order", "0,0"));
        imageHelper.postByKey("shopapp_shopCardList", handler, params, GetResult.class, what);
    }

    @Override
    public void loadInitialData() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velriro.zjs.shopmanager.action.refresh.vip.card");
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, filter);
    }

    @Override
    public Object parseResult(GetResult result, boolean isLoadMore) {
        // Returns a toast text or null. Example: 7 cards are added with "已加载全部！"; 20 or more are
        // added with no message. On a first load, no cards, a null list or no resultObj clears the
        // adapter and shows the empty hint.
        ResultObj resultObj = result.getResultObj();
        String message = null;
        if (resultObj != null) {
            List<VipCard> list = resultObj.getShopCardList();
            if (list != null) {
                int size = list.size();
                if (size > 0) {
                    if (size < 20) {
                        message = "已加载全部！";
                    }
                    listAdapter.addData(list, isLoadMore);
                } else {
                    message = "已加载全部！";
                    if (!isLoadMore) {
                        // Inside this branch isLoadMore is false, so the argument is always true.
                        listAdapter.clearData(!isLoadMore);
                        pullHelper.showMessage("暂无会员卡\n添加一个吧~", R.drawable.empty_card);
                    }
                }
            } else {
                if (isLoadMore) {
                    message = "已加载全部！";
                } else {
                    listAdapter.clearData(!isLoadMore);
                    pullHelper.showMessage("暂无会员卡\n添加一个吧~", R.drawable.empty_card);
                }
            }
        } else {
            if (isLoadMore) {
                message = "已加载全部！";
            } else {
                listAdapter.clearData(!isLoadMore);
                pullHelper.showMessage("暂无会员卡\n添加一个吧~", R.drawable.empty_card);
            }
        }
        return message;
    }

    @Override
    public void setRefreshing(boolean isErr) {
        // Passes isErr straight to the adapter's clearData.
        listAdapter.clearData(isErr);
    }

    @Override
    public View createHeaderView() {
        return null;
    }

    @Override
    public Object getData2() {
        // Starts ShopManagerActivity with VipCardEditFragment.MODE_ADD, the add title and no bean.
        startActivityWithOtherType(ShopManagerActivity.class, VipCardEditFragment.MODE_ADD, "会员卡添加", null);
        return super.getData2();
    }

    @Override
    public void onDestroy() {
        // Set to null after unregistering, so a second onDestroy call skips the unregister.
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        super.onDestroy();
    }
}
