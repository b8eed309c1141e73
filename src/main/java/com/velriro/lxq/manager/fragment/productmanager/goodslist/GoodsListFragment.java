/*
 * Shows one page of the shop's goods, optionally filtered by status, and runs a per-item action
 * menu. A row tap records selectedPosition and hands the item to GoodsMenuProvider, whose dialog
 * calls back onChanged with a mode (1 for listed goods, 2 otherwise) and a menu index. Unlist,
 * list, pin and delete first go through showConfirmDialog, whose confirmation arrives in
 * onPositiveButtonClicked and becomes a server request. The list type decides the status filter
 * sent to the server, whether rows show a tag, and whether a status change retags a row or drops
 * it. Local broadcasts keep every registered list in step.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import android.content.BroadcastReceiver;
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
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.IntPairListener;
import com.velriro.lxq.manager.callback.MenuAction;
import com.velriro.lxq.manager.callback.SelectionProvider;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.ui.Goods_Edt;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.ui.StringWebActivity;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;
import com.velriro.lxq.manager.widget.LoadingDialog;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class GoodsListFragment extends RefreshFragment implements IntPairListener, ISimpleDialogListener {
    private ListView listView;
    AbsCommonAdapter<Commonbean> adapter;
    EmptyViewHelper stateView;
    /**
     * Holds the tapped item and the menu mode. The item click listener sets both before the menu
     * dialog opens, and the menu actions, share callback and pin request all read the item from
     * here.
     */
    SelectionProvider<Commonbean> menuProvider;
    /**
     * Adapter index of the last tapped row, -1 until a row is tapped. requestStatusChange,
     * refreshItemStatus, onGoodsDown, onGoodsUp and the pin callback all act on this index.
     */
    int selectedPosition = -1;
    /**
     * Comes from the "type" argument. 302 asks the server for listed goods only, 304 for unlisted
     * goods only, and any other value sends no status filter. Type 303 also shows each row's
     * status tag.
     */
    int listType;

    public static Fragment newInstance(int type) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registered in initListeners. onDestroy unregisters it and then nulls it, so the unregister
     * happens at most once.
     */
    private BroadcastReceiver refreshReceiver = new RefreshReceiver3(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            listType = args.getInt("type");
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.abs_materialrefreshlayout_listview, parent, false);
    }

    @Override
    public final void initViews() {
        menuProvider = new GoodsMenuProvider(context, this);
        listView = (ListView) rootView.findViewById(R.id.mListView);
        // Top padding with clipToPadding off leaves a 10dp gap above the first row while letting
        // rows scroll through it.
        listView.setPadding(0, DensityUtils.dpToPx(context, 10.0F), 0, 0);
        listView.setClipToPadding(false);
        int mImageSize = DensityUtils.dpToPx(context, 76.0F);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mImageSize, mImageSize);
        params.setMargins(0, DensityUtils.dpToPx(context, 8.0F), 0, 0);
        adapter = new GoodsListAdapter(this, context, params);
        listView.setAdapter(adapter);
        EmptyViewHelper helper = new EmptyViewHelper(listView, context);
        // A tap on the empty-state view goes to ReloadClickListener, which is given this helper as
        // well.
        helper.setOnEmptyClickListener(new ReloadClickListener(this, helper));
        stateView = helper;
    }

    @Override
    public final void initData() {
        listView.setOnItemClickListener(new GoodsItemClickListener(this));
        this.shareManager = new SharePopup();
        // When the share popup needs its content, ShareCallback3 fills it from the goods held by
        // menuProvider.
        this.shareManager.setShareListener(new ShareCallback3(this));
    }

    @Override
    public final void initListeners() {
        IntentFilter filter = new IntentFilter();
        // onGoodsDown and onGoodsUp send the first action after a status change. The second action
        // always makes the list reload.
        filter.addAction("com.velriro.zjs.shopmanager.action.refresh.shop_goods");
        filter.addAction("com.velriro.zjs.shopmanager.action.refresh.update.shop_goods");
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.refreshReceiver, filter);
    }

    @Override
    public final boolean hasLoadMore() {
        // Always false, so no further pages are requested beyond the single page of at most 20
        // goods.
        return false;
    }

    @Override
    public final void loadPage(int requestType) {
        List<OkHttpUtils.Param> params = new ArrayList();
        params.add(new OkHttpUtils.Param("shopId", this.appContext.getShopId() + ""));
        // The request type is sent as the page number.
        params.add(new OkHttpUtils.Param("pageNo", String.valueOf(requestType)));
        params.add(new OkHttpUtils.Param("pageSize", "20"));
        // Types 302 and 304 add a status filter. Every other type, 303 included, asks for goods of
        // any status.
        if (listType == 302) {
            params.add(new OkHttpUtils.Param("status", MenuAction.UP.getStatusCode() + ""));
        } else if (listType == 304) {
            params.add(new OkHttpUtils.Param("status", MenuAction.DOWN.getStatusCode() + ""));
        }

        params.add(new OkHttpUtils.Param("order", "6,0"));
        getListModel(OkHttpUtils.JoinLXQURl("shopGoodsList"), GetResult.class, params, listCallback, this);
    }

    SimpleResultCallback listCallback = new ListResultCallback2(this);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.refreshReceiver != null) {
            LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.refreshReceiver);
            this.refreshReceiver = null;
        }

    }

    /**
     * Writes the new status into the data item, and if its row is on screen, rewrites that row's
     * tag text and background in place. The child index is pos + 1 minus the first visible
     * position, e.g. pos 5 with first visible 3 gives child 3. For an off-screen row getChildAt
     * gives null, so only the data changes, and convert applies the new tag when that row is next
     * drawn.
     */
    final void refreshItemStatus(int pos, int status, String tag, int drawables) {
        adapter.getItem(pos).setStatus(status);
        View child = listView.getChildAt(pos + 1 - listView.getFirstVisiblePosition());
        if (child != null) {
            TextView mTag = (TextView) child.findViewById(R.id.tv_tag);
            mTag.setText(tag);
            mTag.setBackgroundResource(drawables);
        }
    }

    // Lists that show both states only retag the item; the filtered lists drop it.
    final void onGoodsDown() {
        if (listType != 302 && listType != 304) {
            refreshItemStatus(selectedPosition, MenuAction.DOWN.getStatusCode(), "已下架", R.drawable.bg_flag_nor);
            LocalBroadcastManager.getInstance(this.context)
                    .sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_goods"));
        } else {
            adapter.remove(selectedPosition);
            // A filtered list that becomes empty shows a tap-to-refresh message. In both branches
            // the shop_goods broadcast then reaches every registered list, this one included.
            if (adapter.getCount() <= 0) {
                stateView.showMessage("暂无数据，点击刷新", 0);
            }
            LocalBroadcastManager.getInstance(this.context)
                    .sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_goods"));
        }
    }

    final void onGoodsUp() {
        // Only list type 303 keeps the item and retags it as listed. Every other type removes it
        // at selectedPosition.
        if (listType == 303) {
            refreshItemStatus(selectedPosition, MenuAction.UP.getStatusCode(), "已上架", R.drawable.bg_flag_pre);
            LocalBroadcastManager.getInstance(this.context)
                    .sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_goods"));
        } else {
            adapter.remove(selectedPosition);
            if (adapter.getCount() <= 0) {
                stateView.showMessage("暂无数据，点击刷新", 0);
            }
            LocalBroadcastManager.getInstance(this.context)
                    .sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_goods"));
        }
    }

    @Override
    public final void onPositiveButtonClicked(int index) {
        int mode;
        if (index == MenuAction.DELETE.getDialogCode()) {
            mode = MenuAction.DELETE.getStatusCode();
            requestStatusChange(MenuAction.DELETE.getHandlerCode(), mode);
        } else if (index == MenuAction.TOP.getDialogCode()) {
            Commonbean bean = (Commonbean) menuProvider.getSelected();
            if (bean != null) {
                List<OkHttpUtils.Param> params = new ArrayList();
                params.add(new OkHttpUtils.Param("goodsId", "" + bean.getId()));
                postModel(OkHttpUtils.JoinLXQURl("pushGoodsTop"), GetResult.class, params, topCallback, this);
            }
        } else if (index == MenuAction.EDT.getDialogCode()) {
            openEditor((Commonbean) menuProvider.getSelected());
        } else if (index == MenuAction.UP.getDialogCode()) {
            mode = MenuAction.UP.getStatusCode();
            requestStatusChange(MenuAction.UP.getHandlerCode(), mode);
        } else if (index == MenuAction.DOWN.getDialogCode()) {
            mode = MenuAction.DOWN.getStatusCode();
            requestStatusChange(MenuAction.DOWN.getHandlerCode(), mode);
        }

    }

    private void requestStatusChange(int code, int status) {
        // Reads the row at selectedPosition rather than the menu's item, and does nothing if there
        // is no item there. The loading dialog is created on first use and reused. The handler
        // code travels with the shelveGoods request as its request code, together with the goods
        // id and target status.
        Commonbean bean = (Commonbean) this.adapter.getItem(this.selectedPosition);
        if (bean != null) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(activity);
            }

            loadingDialog.setMessage("提交数据.....");
            loadingDialog.show();
            List<OkHttpUtils.Param> params = new LinkedList();
            params.add(new OkHttpUtils.Param("goodsId", bean.getId() + ""));
            params.add(new OkHttpUtils.Param("status", String.valueOf(status)));
            postModelWithCode(OkHttpUtils.JoinLXQURl("shelveGoods"), GetResult.class, params, this.shelveCallback, this, code);
        }
    }

    @Override
    public final void onNegativeButtonClicked(int index) {
    }

    @Override
    public final void onNeutralButtonClicked(int index) {
    }

    /**
     * topCallback handles the pushGoodsTop response and shelveCallback the shelveGoods response.
     */
    protected SimpleResultCallback topCallback = new TopResultCallback3(this);
    protected SimpleResultCallback shelveCallback = new ActionResultCallback(this);

    @Override
    public final void onChanged(int mode, int type) {
        if (mode == 1) {
            Commonbean mCommonbean = menuProvider.getSelected();
            switch (type) {
                case 0:
                    if (mCommonbean != null) {
                        this.showConfirmDialog(MenuAction.DOWN.getDialogHintMsg(), MenuAction.DOWN.getDialogCode());
                    }
                    break;
                case 1:
                    this.openEditor(mCommonbean);
                    break;
                case 2:
                    this.showConfirmDialog(MenuAction.TOP.getDialogHintMsg(), MenuAction.TOP.getDialogCode());
                    break;
                case 3:
                    this.openQrCode(mCommonbean);
                    break;
                case 4:
                    // Copies the goods share link and shows a toast. buildShareUrl gives null when
                    // no goods are selected.
                    AppTools.tools.copy(buildShareUrl(mCommonbean), this.context);
                    AppTools.tools.showToast(this.context, this.getString(R.string.copy_txt));
                    break;
                case 5:
                    this.openPreview(mCommonbean);
                    break;
                case 6:
                    this.shareManager.show(this.activity);
            }
        } else if (mode == 2) {
            Commonbean bean = menuProvider.getSelected();
            switch (type) {
                case 0:
                    if (bean != null) {
                        this.showConfirmDialog(MenuAction.UP.getDialogHintMsg(), MenuAction.UP.getDialogCode());
                    }
                    break;
                case 1:
                    this.openEditor(bean);
                    break;
                case 2:
                    this.openQrCode(bean);
                    break;
                case 3:
                    AppTools.tools.copy(buildShareUrl(bean), this.context);
                    AppTools.tools.showToast(this.context, this.getString(R.string.copy_txt));
                    break;
                case 4:
                    this.openPreview(bean);
                    break;
                case 5:
                    this.shareManager.show(this.activity);
                    break;
                case 6:
                    this.showConfirmDialog(MenuAction.DELETE.getDialogHintMsg(), MenuAction.DELETE.getDialogCode());
            }
        }

    }

    /**
     * Opens ShopManagerActivity with type 48 and other type 13 for the QR code screen. The goods
     * are attached through getBean only when one is selected.
     */
    private void openQrCode(Commonbean mCommonbean) {
        BundleBean bean = new BundleBean();
        bean.setTitle("菜品二维码");
        if (mCommonbean != null) {
            bean.setmBean(mCommonbean.getBean(mCommonbean));
        }

        bean.setType(48);
        bean.setOther_type(13);
        this.startActivityWithBean(ShopManagerActivity.class, bean);
    }

    /**
     * Builds a goodsdetail preview URL from the goods id and shop id, and opens it in
     * StringWebActivity with type 9.
     */
    private void openPreview(Commonbean mCommonbean) {
        BundleBean bean = new BundleBean();
        bean.setTitle("菜品预览");
        bean.setUrl(CommonUtils.mUtils.getHTTP_LXQ_Preview_("goodsdetail", new String[]{"goodsId", "shopId"}, mCommonbean.getId() + "", mCommonbean.getShopId() + ""));
        bean.setType(9);
        this.startActivityWithBean(StringWebActivity.class, bean);
    }

    private static String buildShareUrl(Commonbean item) {
        return item != null ? CommonUtils.mUtils.getHTTP_LXQ_Share_sp(item.getId() + "", item.getShopId() + "") : null;
    }

    /**
     * Opens Goods_Edt with type 1. The goods are attached only when present.
     */
    private void openEditor(Commonbean mCommonbean) {
        BundleBean bean = new BundleBean();
        bean.setTitle("编辑菜品");
        if (mCommonbean != null) {
            bean.setmBean(mCommonbean);
        }

        bean.setType(1);
        this.startActivityWithBean(Goods_Edt.class, bean);
    }

    final void showConfirmDialog(String content, int dialogCode) {
        // The dialog code becomes the target request code, which lets the positive-button callback
        // tell which action was confirmed.
        SimpleDialogFragment.createBuilder(this.activity, this.getChildFragmentManager()).setTitle("温馨提示").setMessage(content).setPositiveButtonText("确定").setNegativeButtonText("取消").setTargetFragment(this, dialogCode).setTag("goods-tag").show();
    }

}
