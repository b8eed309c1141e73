/*
 * Lists the shop's pending limited-time sales, loads pages from the discountSaleList endpoint, and
 * lets the merchant end, edit or share an item through a popup menu. A row tap stores
 * selectedPosition and opens the menu. onChanged then reads the bean at that position. Ending a
 * sale goes through a confirmation dialog that posts updateSaleBatchStatus with status 0. A local
 * broadcast receiver is registered in initData and removed in onDestroy; it calls autoRefresh when
 * the pending-refresh action arrives.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.LimitimeBean;
import com.velriro.lxq.manager.callback.IntPairListener;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时抢购，待生效
 */
public class LimitimeListFragment extends RefreshFragment implements IntPairListener, ISimpleDialogListener {

    /**
     * Copy of the bean chosen in the menu, kept so the confirmation callback posts the id of the
     * right batch.
     */
    private  LimitimeBean selectedBean;

    /**
     * adapter, stateLayout and itemMenu are package-visible because the listener and callback
     * classes in this package read and write them directly.
     */
    AbsCommonAdapter<LimitimeBean> adapter;
    EmptyViewHelper stateLayout;
    private ListView mListView;
    LimitDialogMenu itemMenu;

    /**
     * Index of the last tapped row. The item click listener sets it; onChanged and the status
     * callback read it to find and remove that row.
     */
    int selectedPosition;

    /**
     * 获取限时抢购列表callback type =2,status=1
     */
    SimpleResultCallback listCallback = new LimitimeListCallback(this);

    /**
     * Receives the end-sale response and removes the selected row on success.
     */
    SimpleResultCallback statusCallback = new StatusUpdateCallback(this);

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.abs_materialrefreshlayout_listview, container, false);
    }

    @Override
    public final void initViews() {
        mListView = (ListView) rootView.findViewById(R.id.mListView);
        mListView.setDivider(null);
        // 10dp in pixels is used as top and bottom padding and as the gap between rows. Turning
        // off clipToPadding lets rows scroll into the padding area.
        int space = DensityUtils.dpToPx(context, 10.0F);
        mListView.setClipToPadding(false);
        mListView.setPadding(0, space, 0, space);
        mListView.setDividerHeight(space);

        // A single LayoutParams object, 76dp square with an 8dp top margin, is shared by every
        // row's image view.
        int iv_width_height = DensityUtils.dpToPx(context, 76.0F);
        RelativeLayout.LayoutParams iv_lp = new RelativeLayout.LayoutParams(iv_width_height, iv_width_height);
        int top = DensityUtils.dpToPx(context, 8.0F);
        iv_lp.setMargins(0, top, 0, 0);
        adapter = new LimitimeAdapter(this, context, iv_lp);
        mListView.setAdapter(adapter);

        stateLayout = new EmptyViewHelper(mListView, context);
        // Tapping the empty view refreshes the list and shows the loading state.
        stateLayout.setOnEmptyClickListener(new RetryClickListener(this, stateLayout));
    }

    @Override
    public final boolean hasLoadMore() {
        return false;
    }

    @Override
    public final void initListeners() {
        mListView.setOnItemClickListener(new LimitimeItemClickListener(this));
        shareManager = new SharePopup();
        // The share listener reads itemMenu's selected item, so sharing relies on a row tap having
        // created itemMenu first.
        shareManager.setShareListener(new LimitimeShareListener(this));
    }

    @Override
    public final void initData() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velriro.zjs.shopmanager.action.refresh.limitime.pending");
        // This registration is paired with the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public final void loadPage(int requestCode) {
        // requestCode is used as the page number. Each page asks for 20 items of this shop with
        // type 2 and status 1.
        List<OkHttpUtils.Param> parameters = new ArrayList<OkHttpUtils.Param>();
        parameters.add(new OkHttpUtils.Param("shopId", "" + appContext.getShopId()));
        parameters.add(new OkHttpUtils.Param("pageSize", "20"));
        parameters.add(new OkHttpUtils.Param("pageNo", "" + requestCode));
        parameters.add(new OkHttpUtils.Param("order", "0,0"));
        parameters.add(new OkHttpUtils.Param("type", "2"));
        parameters.add(new OkHttpUtils.Param("status", "1"));
        // Passing this fragment as the tag lets onDestroy cancel the request through cancelTag.
        getListModel(OkHttpUtils.JoinLXQURl("discountSaleList"), GetResult.class, parameters, listCallback, this);
    }

    @Override
    public final void onChanged(int menuGroupId, int menuItemId) {
        // Only menu group 1 is handled. The bean is read here and stored, so the later dialog
        // callback still has it.
        if (menuGroupId == 1) {
            selectedBean = adapter.getItem(selectedPosition);
            switch (menuItemId) {
                case 0://结束活动
                    // The dialog targets this fragment with request code 1, which
                    // onPositiveButtonClicked checks before posting.
                    SimpleDialogFragment.createBuilder(activity, getChildFragmentManager()).setTitle("是否确定结束抢购").setPositiveButtonText("确定").setNegativeButtonText("取消").setTargetFragment(this, 1).setTag("goods-tag").show();
                    break;
                case 1://编辑
                    if (selectedBean != null) {
                        BundleBean bundleBean = new BundleBean();
                        bundleBean.setType(99);
                        bundleBean.setmBean(selectedBean);
                        startActivityWithBean(ShopManagerActivity.class, bundleBean);
                    }
                    break;
                case 2://分享
                    shareManager.show(activity);
                    break;
            }
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Confirming posts status 0 for the stored batch id. The response goes to statusCallback,
        // which removes the row.
        if (requestCode == 1) {
            if (selectedBean != null) {
                List<OkHttpUtils.Param> stateParams = new ArrayList<OkHttpUtils.Param>();
                stateParams.add(new OkHttpUtils.Param("saleBatchId", "" + selectedBean.getId()));
                stateParams.add(new OkHttpUtils.Param("status", "0"));
                postModel(OkHttpUtils.JoinLXQURl("updateSaleBatchStatus"), GetResult.class, stateParams, statusCallback, this);
            }
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
           String action = intent.getAction();
            // The action is compared ignoring case before the list is refreshed.
            if("com.velriro.zjs.shopmanager.action.refresh.limitime.pending".equalsIgnoreCase(action)){
                autoRefresh();
            }
        }
    };

    @Override
    public void onDestroy() {
        OkHttpUtils.cancelTag(this);
        // The receiver is set to null after unregistering, so a later call skips unregistering it
        // again.
        if(refreshReceiver!=null){
            LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        super.onDestroy();
    }
}
