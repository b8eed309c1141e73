/*
 * Lists the current shop's goods as a single page and lets the user pick one, which
 * GoodsConfirmClickListener hands back to the calling activity. A previously chosen bean passed
 * through newInstance becomes the initial selection. RefreshFragment drives loading: loadPage
 * sends the request and GoodsListCallback receives the answer. The adapter, empty-state helper and
 * selection are package-visible so that the listener, adapter and callback classes can read and
 * update them. A local broadcast triggers an automatic refresh, and onDestroy cancels requests and
 * unregisters that receiver.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.ui.Goods_Edt;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 添加/选择菜品
 */
public final class GoodsSelectFragment extends RefreshFragment {
    AbsCommonAdapter<Commonbean> goodsAdapter;
    EmptyViewHelper stateView;
    SimpleResultCallback resultCallback = new GoodsListCallback(this);
    /**
     * Current selection. null means nothing is chosen. It is set from the arguments in onCreate,
     * replaced by GoodsItemClickListener, and read by the adapter and the confirm button.
     */
    Commonbean selectedGoods;
    /**
     * One layout params object shared by every row picture: a 76dp square with an 8dp top margin,
     * built once in initViews.
     */
    RelativeLayout.LayoutParams picParams;
    private ListView listView;
    /**
     * Reloads the list when the shop goods refresh action is broadcast. onDestroy sets it to null
     * so unregistering runs only once.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            autoRefresh();
        }
    };

    /**
     * The bean is stored only when non-null, so the fragment always has an arguments Bundle.
     * onCreate casts the stored value to Commonbean, so callers must pass a Commonbean or null.
     */
    public static Fragment newInstance(BaseBean bundleBean) {
        GoodsSelectFragment fragment = new GoodsSelectFragment();
        Bundle b = new Bundle();
        if (bundleBean != null) {
            b.putSerializable("bean", bundleBean);
        }
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedGoods = (Commonbean) bundle.getSerializable("bean");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.limit_sel_goods, container, false);
    }

    @Override
    public void initViews() {
        listView = (ListView) rootView.findViewById(R.id.mListView);
        // 76dp converted to pixels for the picture's width and height; for example, 228px at
        // density 3.
        int width = DensityUtils.dpToPx(context, 76);
        picParams = new RelativeLayout.LayoutParams(width, width);
        picParams.setMargins(0, DensityUtils.dpToPx(context, 8), 0, 0);
        // The adapter is created after picParams because its convert reads those params for every
        // row.
        goodsAdapter = new GoodsSelectAdapter(this, context);
        listView.setAdapter(goodsAdapter);
        // The retry listener receives the same helper instance that is stored in stateView, so
        // retry and callback results update one view.
        EmptyViewHelper stateView = new EmptyViewHelper(listView, context);
        stateView.setOnEmptyClickListener(new ListRetryClickListener(this, stateView));
        this.stateView = stateView;
    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(new GoodsItemClickListener(this));
        // btn_ok is looked up in the inflated limit_sel_goods layout. Confirming reads
        // selectedGoods at click time, not when the listener is created.
        rootView.findViewById(R.id.btn_ok).setOnClickListener(new GoodsConfirmClickListener(this));
    }

    @Override
    public void initListeners() {
        IntentFilter filter = new IntentFilter();
        // Receivers registered through LocalBroadcastManager only get broadcasts sent through it
        // inside the same app, and only for this action.
        filter.addAction("com.velriro.zjs.shopmanager.action.refresh.shop_goods");
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, filter);
    }

    @Override
    public boolean hasLoadMore() {
        // Returning false reports that this list does not load further pages.
        return false;
    }

    @Override
    public Object getData2() {
        // Opens Goods_Edt with a BundleBean of type 2, other_type 2 and a fixed title, then
        // returns whatever the base implementation gives.
        BundleBean bean = new BundleBean();
        bean.setType(2);
        bean.setTitle("添加菜品");
        bean.setOther_type(2);
        startActivityWithBean(Goods_Edt.class, bean);
        return super.getData2();
    }

    /**
     * 加载列表数据
     */
    @Override
    public void loadPage(int page) {
        // Parameters are the shop id from the app context, 20 per page, the requested page number,
        // order "0,0" and status "1". Passing this as the last argument pairs with
        // OkHttpUtils.cancelTag(this) in onDestroy.
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("shopId", appContext.getCurrentShopId() + ""));
        params.add(new OkHttpUtils.Param("pageSize", "20"));
        params.add(new OkHttpUtils.Param("pageNo", String.valueOf(page)));
        params.add(new OkHttpUtils.Param("order", "0,0"));
        params.add(new OkHttpUtils.Param("status", "1"));
        String url = OkHttpUtils.JoinLXQURl("discountSaleGoodsList");
        getListModel(url, GetResult.class, params, resultCallback, this);
    }

    @Override
    public void onDestroy() {
        //取消网络连接
        OkHttpUtils.cancelTag(this);
        // The null check plus reset makes the unregister run at most once, even if this method is
        // entered again.
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        super.onDestroy();
    }

}
