/*
 * Shows one page of coupon orders, filtered by the order state that arrives in the fragment
 * arguments. loadPage sends the shop id, state, page size and page number to the couponOrderList
 * endpoint. CouponPageCallback passes each reply to onPageLoaded, which fills the adapter or shows
 * a status message through the empty-view helper. OrderRefreshReceiver is registered in initData
 * for the one broadcast action that matches the state and triggers autoRefresh. That receiver is
 * unregistered in onDestroy. For the helper and the receiver to work, initViews and initData must
 * both have run.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.coupon;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.bean.OrderCloseBean;
import com.velriro.lxq.manager.bean.OrderCouponBean;
import com.velriro.lxq.manager.bean.OrderCouponResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.exteranal.customrecyclerview.RecyclerViewEmptySupport;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.adapter.CouponListHolder;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper2;
import com.velriro.lxq.manager.widget.ListDividerDecoration;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends RefreshFragment {
    protected RecyclerViewEmptySupport recyclerView;
    public kale.adapter.b_2<OrderCouponBean> adapter;
    /**
     * Stays -1 when no "type" argument is given; loadPage then sends no request.
     */
    public int orderState = -1;
    /**
     * Created with the fragment, so replies are routed back to this instance.
     */
    public SimpleResultCallback callback = new CouponPageCallback(this);
    public EmptyViewHelper2 refreshHelper;
    /**
     * Set to null once it is unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new OrderRefreshReceiver(this);

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        Bundle bundle = getArguments();
        if (bundle != null)
            orderState = bundle.getInt("type", -1);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.abs_materialrefreshlayout_customrecycle, container, false);
    }

    @Override
    public final void initViews() {
        // Must run before initListeners, which adds its touch listener to this recycler view.
        recyclerView = (RecyclerViewEmptySupport) rootView.findViewById(R.id.mRcyView);
        int padding = DensityUtils.dpToPx(context, 10);
        recyclerView.setPadding(0, padding, 0, padding);
        // With the 10dp top and bottom padding and clipping turned off, rows scroll through the
        // padded area and are not cut off at the edge.
        recyclerView.setClipToPadding(false);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        recyclerView.addItemDecoration(new ListDividerDecoration(context));
        recyclerView.setLayoutManager(lm);
        adapter = new CouponAdapter(this);
        recyclerView.setAdapter(adapter);
        EmptyViewHelper2 helper = new EmptyViewHelper2(recyclerView, context);
        // A tap on the empty view starts a refresh and switches the helper to its loading state.
        helper.setClickListener(new RefreshClickListener(this, helper));
        refreshHelper=helper;
    }

    @Override
    public final void initListeners() {
        // Row taps come in through an item-touch listener on the recycler view, which forwards
        // them to CouponItemClickListener.
        recyclerView.addOnItemTouchListener(new kale.adapter.b.a.a_2(context, new CouponItemClickListener(this)));
    }

    @Override
    public void loadPage(int pageNo) {
        if (orderState != -1){
            List<OkHttpUtils.Param> list =new ArrayList<>();
            list.add(new OkHttpUtils.Param("shopId",""+appContext.getShopId()));
            list.add(new OkHttpUtils.Param("orderState",""+orderState));
            // The page size is fixed at 20 and the page number is sent as given; the reply comes
            // back to callback with the same pageNo.
            list.add(new OkHttpUtils.Param("pageSize","20"));
            list.add(new OkHttpUtils.Param("pageNo",String.valueOf(pageNo)));
            getListModel(OkHttpUtils.JoinLXQOrderURl("shop/couponOrderList"),OrderCouponResult.class,list,callback,this);
        }
    }

    /**
     * Called only from CouponPageCallback, after a reply with result code 1; obj is that reply's
     * result object.
     */
    protected final void onPageLoaded(int pageNo, ResultObj obj) {
        if (obj != null) {
            List<OrderCouponBean> result = ((OrderCouponResult.OrderResultObj) obj).getDatas();
            // A null or empty list falls through to the pageNo checks below.
            if (result != null && !result.isEmpty()) {
                showStatus(resources.getString(R.string.empty_null));
                ((kale.adapter.b.a_2) recyclerView.getAdapter()).addData(result, pageNo != 201);
                // The total row count after the merge is passed on, for example 20 after the first
                // page and 40 after a second.
                isLoadMore(recyclerView.getAdapter().getItemCount());
            } else if (pageNo == 201) {
                ((kale.adapter.b.a_2) recyclerView.getAdapter()).getData().clear();
                recyclerView.getAdapter().notifyDataSetChanged();
                showStatus(resources.getString(R.string.empty_null));
            } else if (pageNo == 202)
                ToastUtils.show(context, resources.getString(R.string.request_null));
        } else if (pageNo == 201) {
            ((kale.adapter.b.a_2) recyclerView.getAdapter()).getData().clear();
            recyclerView.getAdapter().notifyDataSetChanged();
            showStatus(resources.getString(R.string.empty_null));
        }
    }

    /**
     * Every item handler built for this list is a CouponListHolder that wraps the given adapter.
     */
    protected kale.adapter.a.a_2 createAdapter(RecyclerView.Adapter paramIndexAdapter) {
        return new CouponListHolder(paramIndexAdapter);
    }

    public final void showStatus(String paramString) {
        // Before initViews runs, refreshHelper is null and the message is dropped.
        if (refreshHelper != null)
            refreshHelper.showEmpty(paramString);
    }

    @Override
    public void onDestroy() {
        finishLoadMore();
        super.onDestroy();
        // The null check and the reset below mean a second onDestroy will not try to unregister
        // again.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void finishLoadMore() {
        OrderCloseBean.saveCouponCloseTime();
    }

    @Override
    public final void initData(){
        IntentFilter filter=new IntentFilter();
        // States 1 to 5 each map to one refresh action. Any other state leaves the filter empty,
        // so the receiver is still registered but never fires.
        switch (orderState){
            case 1:
                filter.addAction("com.velriro.zjs.shopmanager.action.refresh.order.unused");
                break;
            case 2:
                filter.addAction("com.velriro.zjs.shopmanager.action.refresh.order.unpay");
                break;
            case 3:
                filter.addAction("com.velriro.zjs.shopmanager.action.refresh.order.complete");
                break;
            case 4:
                filter.addAction("com.velriro.zjs.shopmanager.action.refresh.order.refund");
                break;
            case 5:
                filter.addAction("com.velriro.zjs.shopmanager.action.refresh.order.invalid");
                break;
        }
        // This registration is undone only in onDestroy.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,filter);
    }

    @Override
    public final boolean hasLoadMore(){
        // Returns false for every state.
        return false;
    }
}
