/*
 * Lists order-push messages for the current shop. initViews wires the ListView, OrderPushAdapter,
 * OrderPushItemClickListener and an EmptyViewHelper, and initData then requests page 0 through
 * loadPage. Every response goes to the single OrderPushCallback, which fills the adapter. The
 * package-private fields are shared with the adapter, callback and listeners in this package.
 * Requests are tagged with this fragment and cancelled by that tag in onDestroy.
 */
package com.velriro.lxq.manager.fragment.contact;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.OrderPushBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

/*******************************
 * <p>
 * 订单消息推送
 *
 *******************************/
public final class OrderPushFragment extends RefreshFragment {

    private ListView listView;
    /**
     * Created lazily by OrderPushAdapter and reused to join goods names for every row.
     */
    StringBuilder detailBuilder;
    /**
     * Created in initViews; OrderPushCallback and RefreshClickListener use it to show loading,
     * empty and error messages.
     */
    EmptyViewHelper refreshHelper;
    /**
     * Built in the field initializer, so one callback instance serves every page request.
     */
    SimpleResultCallback callback = new OrderPushCallback(this);
    AbsCommonAdapter<OrderPushBean> adapter;

    public static Fragment newInstance() {
        Fragment fragment = new OrderPushFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean hasLoadMore() {
        // Reports to RefreshFragment that load-more is not offered.
        return false;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.abs_materialrefreshlayout_listview, container, false);
    }

    @Override
    public void initViews() {
        // 10dp converted to pixels is used for both the divider height and the padding on all
        // sides; with clipToPadding off, rows scroll through the padding.
        int contentMargin = DensityUtils.dpToPx(context, 10.0F);
        listView = (ListView) rootView.findViewById(R.id.mListView);
        listView.setDivider(null);
        listView.setDividerHeight(contentMargin);
        listView.setPadding(contentMargin, contentMargin, contentMargin, contentMargin);
        listView.setClipToPadding(false);
        adapter = new OrderPushAdapter(this, context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OrderPushItemClickListener(this));
        refreshHelper = new EmptyViewHelper(listView, context);
        refreshHelper.setOnEmptyClickListener(new RefreshClickListener(this, refreshHelper));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The first request asks for page 0.
        loadPage(0);
    }

    @Override
    public void loadPage(int page) {
        List<OkHttpUtils.Param> params = new ArrayList<>();
        // The shop id comes from appContext; the page size is fixed at 20 and "order" is sent as
        // "0,0".
        params.add(new OkHttpUtils.Param("shopId", "" + appContext.getShopId()));
        params.add(new OkHttpUtils.Param("pageSize", "20"));
        params.add(new OkHttpUtils.Param("pageNo", String.valueOf(page)));
        params.add(new OkHttpUtils.Param("order", "0,0"));
        // The fragment itself is passed as the request tag, which onDestroy hands to cancelTag.
        getListModel(OkHttpUtils.JoinLXQURl("orderMsgPush"), GetResult.class, params, callback, this);
    }

    @Override
    public void onDestroy() {
        // Requests tagged in loadPage are cancelled before the base teardown runs.
        OkHttpUtils.cancelTag(this);
        super.onDestroy();
    }
}
