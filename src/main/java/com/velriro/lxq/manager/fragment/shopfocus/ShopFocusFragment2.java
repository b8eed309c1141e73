/*
 * Lists shops page by page through BaseListFragment, with a row action to follow or unfollow a
 * shop. requestData asks the shopapp_allShopWithoutConcern key for 20 shops per page, adding the
 * search keyword when listType is 501, and parseResult feeds the reply into ShopListAdapter. A row
 * tap sets selectedPosition and isConcerned, ConcernToggleListener sends the change, and
 * ShopFocusMessageHandler applies the reply. A local refresh broadcast follows each state change,
 * and the receiver registered in loadInitialData listens for it until onDestroy.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseListFragment;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.easemob.easeui.widget.WeakHandler;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * listType == 501，搜索
 */
public final class ShopFocusFragment2 extends BaseListFragment<Commonbean> {

    /**
     * Set in createAdapter; the message handler and row listeners read it, so they must not run
     * before the adapter exists.
     */
    AbsCommonAdapter<Commonbean> adapter9;
    /**
     * Read from the type argument in onCreate; 1, 2 and 501 change request and dialog behaviour,
     * and -1 means no type was given.
     */
    int listType = -1;
    /**
     * Index of the row whose dialog was opened last; set to -1 after that row is removed.
     */
    int selectedPosition = -1;

    private String keyword = null;
    boolean isConcerned = false;
    WeakHandler handler = new WeakHandler(new ShopFocusMessageHandler(this));

    public static Fragment newInstance(int type, BaseBean bean) {
        Fragment fragment = new ShopFocusFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        if (null != bean)
            bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null)
            listType = bundle.getInt("type", -1);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.common_pull_listview, container, false);
    }

    @Override
    public final void initViews() {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(activity);
    }

    @Override
    public final void initListeners() {
        listView.setOnItemClickListener(new ShopItemClickListener2(this));
    }

    @Override
    public final void loadInitialData() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velriro.zjs.shopmanager.action.refresh.shop.focus");
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver,
                filter);
    }

    @Override
    public final boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public final ListAdapter createAdapter() {
        int width = DensityUtils.dpToPx(context, 116.0F);
        RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(
                width, (int) (width * 0.572));
        adapter9 = new ShopListAdapter(this, context, itemParams);
        return adapter9;
    }

    @Override
    public final void requestData(WeakHandler handler, int pageNo, int type) {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("shopId", "" + appContext.getShopId()));
        params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
        params.add(new BasicNameValuePair("pageSize", "20"));
        params.add(new BasicNameValuePair("order", "0" + "," + "0"));
        // The keyword is sent only in search mode, and it stays null until onStringValue sets it.
        if (listType == 501)
            params.add(new BasicNameValuePair("key", keyword));
        imageHelper.getByKey("shopapp_allShopWithoutConcern", handler,
                params, GetResult.class, type);
    }

    @Override
    public final void setRefreshing(boolean manually) {
        adapter9.clearData(manually);
    }

    /**
     * 返回为null表示数据加载成功。
     */
    @Override
    public final Object parseResult(GetResult result, boolean isLoadMore) {
        Object obj = null;
        ResultObj resObj = result.getResultObj();
        List<Commonbean> beans = null;
        // A missing result object, a missing list and an empty list all count as no data.
        if (resObj == null || (beans = resObj.getShopList()) == null
                || beans.size() < 1) {
            // An empty further page keeps the rows already shown and returns the end-of-list text;
            // an empty first page clears the adapter and returns the no-data text.
            if (isLoadMore)
                obj = "\u5df2\u52a0\u8f7d\u5168\u90e8\uff01";
            else {
                adapter9.clearData(!isLoadMore);
                obj = "\u5c1a\u65e0\u6570\u636e\uff01";
            }
        } else {
            // A non-empty page goes to the adapter with the load-more flag, and obj stays null to
            // mark success.
            adapter9.addData(beans, isLoadMore);
        }
        return obj;
    }

    @Override
    public final void onStringValue(String value) {
        // Reloads only for a changed keyword; sending the same non-empty text twice, such as "tea"
        // then "tea", refreshes once.
        if (TextUtils.isEmpty(keyword) || !keyword.equals(value)) {
            keyword = value;
            listView.pull2RefreshManually();
        }
    }
    
    @Override
    public final void onCancel() {
		if (listType != 501)
			super.onCancel();
	}

    /**
     * @return null
     */
    @Override
    public final View createHeaderView() {
        return null;
    }

    void updateFocusState(String str) {
        // Needs selectedPosition to be a valid row. The string is the new concern value, and
        // ShopListAdapter shows it as followed only for 2.
        adapter9.getItem(selectedPosition).setIsConcernShop(str);
        adapter9.notifyDataSetChanged();
        // loadInitialData registers this same action, so this fragment's own receiver also gets
        // the broadcast.
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent("com.velriro.zjs.shopmanager.action.refresh.shop.focus"));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(
                    refreshReceiver);
            refreshReceiver = null;
        }
    }

    private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);
}
