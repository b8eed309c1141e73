/*
 * Shows one shop's game-activity list, filtered by the type argument, and drives the per-row
 * actions. onCreate reads type; initViews builds the presenter, ListView, ZTEventAdapter and
 * EmptyViewHelper; initListeners wires the row click and share popup; initData registers the
 * refresh receiver; loadPage requests each page into listCallback. A row tap stores
 * selectedPosition and opens the selection dialog, whose chosen option reaches onChanged; that
 * method acts directly or shows a confirmation, which onPositiveButtonClicked turns into a network
 * call. The package's helper classes read and write type, adapter, presenter, refreshHelper and
 * selectedPosition directly.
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
import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.AuditAction;
import com.velriro.lxq.manager.callback.IntPairListener;
import com.velriro.lxq.manager.callback.SelectionProvider;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.ui.StringWebActivity;
import com.velriro.lxq.manager.ui.ZTEventWinnerActivity;
import com.velriro.lxq.manager.ui.ZTEvent_Edt;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 游戏活动
 */
public final class ZTEventListFragment extends RefreshFragment implements IntPairListener, ISimpleDialogListener {
    /**
     * Stays -1 when the fragment has no arguments, and becomes 302 when arguments exist without a
     * type key. In loadPage, 302 and 304 select a status filter; type 303 turns on status tags in
     * the adapter and in-place tag updates in ShelveResultCallback.
     */
    int type = -1;

    /**
     * Passing type through the arguments lets onCreate read it again after the system recreates
     * the fragment.
     */
    public static Fragment newInstance(int type) {
        ZTEventListFragment fragment = new ZTEventListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null)
            type = bundle.getInt("type", 302);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.abs_materialrefreshlayout_listview, container, false);
    }

    private ListView listView;
    AbsCommonAdapter<ActivityBean> adapter;
    EmptyViewHelper refreshHelper;
    SelectionProvider<ActivityBean> presenter;

    @Override
    public final void initViews() {
        // The presenter holds the selected bean that ItemClickListener sets and that onChanged,
        // onPositiveButtonClicked and ShareCallback read.
        presenter = new ActivityMenuHelper(context, this);
        listView = (ListView) rootView.findViewById(R.id.mListView);
        // The 10dp top padding, with clipToPadding off, leaves a gap above the first row that
        // scrolls away with the content.
        listView.setPadding(0, DensityUtils.dpToPx(context, 10.0F), 0, 0);
        listView.setClipToPadding(false);
        int PIC = DensityUtils.dpToPx(context, 76.0F);
        final RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(PIC, PIC);
        itemParams.setMargins(0, DensityUtils.dpToPx(context, 8.0F), 0, 0);
        adapter = new ZTEventAdapter(this, context, itemParams);
        listView.setAdapter(adapter);
        // The helper is also kept in refreshHelper so the list and shelve callbacks can show
        // messages in the list area; tapping it retries through RefreshClickListener.
        EmptyViewHelper helper = new EmptyViewHelper(listView, context);
        helper.setOnEmptyClickListener(new RefreshClickListener(this, helper));
        refreshHelper = helper;
    }

    @Override
    public final void initListeners() {
        listView.setOnItemClickListener(new ItemClickListener(this));
        shareManager = new SharePopup();
        shareManager.setShareListener(new ShareCallback(this));
    }

    @Override
    public final void initData() {
        // Both actions go to the same RefreshReceiver on the local broadcast manager, so only
        // broadcasts sent inside this app reach it; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velriro.zjs.shopmanager.action.refresh.shop_ztevent");
        filter.addAction("com.velriro.zjs.shopmanager.action.refresh.update.shop_ztevent");
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, filter);
    }

    @Override
    public final boolean hasLoadMore() {
        return false;
    }

    @Override
    @SuppressWarnings("all")
    public final void loadPage(int page) {
        // Type 302 asks for UP-status activities and 304 for DOWN-status ones, while any other
        // type, including 303, sends no status parameter. Each request asks for 20 items of the
        // given page, sends the order value as written, and hands the response to listCallback.
        final List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("shopId", "" + appContext.getShopId()));
        if (type == 302) {
            params.add(new OkHttpUtils.Param("status", "" + AuditAction.UP.getStatusCode()));
        } else if (type == 304) {
            params.add(new OkHttpUtils.Param("status", "" + AuditAction.DOWN.getStatusCode()));
        }
        params.add(new OkHttpUtils.Param("pageSize", "" + 20));// 默认20条数据
        params.add(new OkHttpUtils.Param("pageNo", "" + page));
        params.add(new OkHttpUtils.Param("order", "2,0"));
        getListModel(OkHttpUtils.JoinLXQURl("shopThematicList"), GetResult.class, params, listCallback, this);
    }

    /**
     * The receiver keeps a reference to this fragment from construction, but it starts receiving
     * only after initData registers it.
     */
    private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Setting the field to null after unregistering makes any later onDestroy skip the
        // unregister call.
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    /**
     * Handles the option picked in the selection dialog. The two menus list the same actions at
     * different codes: the QR code, for example, is 3 under menuType 1 but 2 under menuType 2.
     * Take-down, pin, put-up and delete only show a confirmation here; the request itself is sent
     * from onPositiveButtonClicked.
     */
    @Override
    public final void onChanged(int menuType, int code) {
        if (menuType == 1) {
            final ActivityBean info = presenter.getSelected();
            switch (code) {
                case 0:// 下线
                    // The take-down and put-up confirmations appear only when a bean is selected,
                    // while the other options pass the selection on unchecked.
                    if (info != null) {
                        showConfirmDialog(AuditAction.DOWN.getDialogHintMsg(), AuditAction.DOWN.getDialogCode());
                    }
                    break;
                case 1:
                    openEditor(info);
                    break;
                case 2:
                    showConfirmDialog(AuditAction.TOP.getDialogHintMsg(), AuditAction.TOP.getDialogCode());
                    break;
                case 3:
                    showQrCode(info);
                    break;
                case 4:
                    AppTools.tools.copy(getShareUrl(info), context);
                    AppTools.tools.showToast(context, getString(R.string.copy_txt));
                    break;
                case 5:
                    openPreview(info);
                    break;
                case 6:
                    openWinnerList(info);
                    break;
                case 7:
                    shareManager.show(activity);
                    break;
            }
        } else if (menuType == 2) {
            final ActivityBean info = presenter.getSelected();
            switch (code) {
                case 0:
                    if (info != null) {
                        showConfirmDialog(AuditAction.UP.getDialogHintMsg(), AuditAction.UP.getDialogCode());
                    }
                    break;
                case 1:
                    openEditor(info);
                    break;
                case 2:
                    showQrCode(info);
                    break;
                case 3:
                    AppTools.tools.copy(getShareUrl(info), context);
                    AppTools.tools.showToast(context, getString(R.string.copy_txt));
                    break;
                case 4:
                    openPreview(info);
                    break;
                case 5:
                    openWinnerList(info);
                    break;
                case 6:
                    shareManager.show(activity);
                    break;
                case 7:
                    showConfirmDialog(AuditAction.DELETE.getDialogHintMsg(), AuditAction.DELETE.getDialogCode());
                    break;
            }
        }
    }

    /**
     * 二维码
     */
    private void showQrCode(ActivityBean bean) {
        // The bean is attached only when present; the title, type 48 and other_type 15 are sent to
        // ShopManagerActivity in every case.
        BundleBean mBean = new BundleBean();
        mBean.setTitle("游戏活动二维码");
        if (bean != null)
            mBean.setmBean(bean.getBean(bean));
        mBean.setType(48);
        mBean.setOther_type(15);
        startActivityWithBean(ShopManagerActivity.class, mBean);
    }

    // 中奖名单
    private void openWinnerList(ActivityBean info) {
        Intent intent = new Intent(context, ZTEventWinnerActivity.class);
        intent.putExtra("bean", info);
        startActivity(intent);
    }

    private static String getShareUrl(ActivityBean info) {
        return CommonUtils.mUtils.getHTTP_LXQ_Share_zthd("" + info.getId());
    }

    private void openPreview(ActivityBean info) {
        BundleBean mBean = new BundleBean();
        mBean.setTitle("游戏活动预览");
        // The preview URL names the gamepreview page and passes the activity id and shop id as the
        // activitieId and shopId parameters. StringWebActivity shows it with bundle type 9.
        mBean.setUrl(CommonUtils.mUtils.getHTTP_LXQ_Preview_(
                "gamepreview",
                new String[]{"activitieId", "shopId"},
                "" + info.getId(),
                "" + info.getShopId()));
        mBean.setType(9);
        startActivityWithBean(StringWebActivity.class, mBean);
    }

    // 编辑
    private void openEditor(ActivityBean info) {
        Class<?> cls;
        BundleBean mBean = new BundleBean();
        mBean.setmBean(info);
        mBean.setTitle("编辑活动");
        if (info != null) {
            mBean.setmBean(info);
        }
        // The template type selects the editor title and bundle type; template 2, for example,
        // gives bundle type 8. All four known templates open ZTEvent_Edt, and any other value only
        // shows a toast and opens nothing.
        int templateType = info.getTemplateType();
        if (templateType == 1) {
            mBean.setTitle("编辑博饼活动");
            cls = ZTEvent_Edt.class;
            mBean.setType(6);
        } else if (templateType == 2) {
            mBean.setTitle("编辑红包活动");
            cls = ZTEvent_Edt.class;
            mBean.setType(8);
        } else if (templateType == 3) {
            mBean.setTitle("编辑活动");
            mBean.setType(1);
            cls = ZTEvent_Edt.class;
        } else if (templateType == 4) {
            mBean.setTitle("编辑活动");
            mBean.setType(11);
            cls = ZTEvent_Edt.class;
        } else {
            ToastUtils.showToast(context, "本游戏暂未上线");
            return;
        }
        startActivityWithBean(cls, mBean);
    }

    /**
     * Changes the stored status first, so the adapter draws the right tag when the row is bound
     * again, then patches the row's tag directly if the row is on screen.
     */
    final void updateStatusTag(int position, int status, String status_text, int tag_bg) {
        adapter.getItem(position).setStatus(status);
        // Converts an adapter position into an index among the visible child rows. With position
        // 5, no headers and first visible position 3, the child index is 2; rows scrolled off
        // screen give null and are skipped.
        View childView = listView.getChildAt(position +
                listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
        if (childView != null) {
            TextView tv_tag = (TextView) childView.findViewById(R.id.tv_tag);
            tv_tag.setText(status_text);
            tv_tag.setBackgroundResource(tag_bg);
        }
    }

    /**
     * Index of the last tapped row, set by ItemClickListener and -1 before any tap.
     * submitStatusChange and the top and shelve callbacks all act on the row at this index.
     */
    int selectedPosition = -1;

    /**
     * The request code is the one given to showConfirmDialog. DELETE, UP and DOWN all go through
     * submitStatusChange with that action's handler code and status code. TOP posts
     * pushActivityTop with the selected id to topCallback, and EDT, raised on the
     * ShelveResultCallback failure path, opens the editor.
     */
    @Override
    public final void onPositiveButtonClicked(int requestCode) {
        if (requestCode == AuditAction.DELETE.getDialogCode()) {
            final int status = AuditAction.DELETE.getStatusCode();
            final int handlerCode = AuditAction.DELETE.getHandlerCode();
            submitStatusChange(handlerCode, status);
        } else if (requestCode == AuditAction.TOP.getDialogCode()) {
            final ActivityBean bean = presenter.getSelected();
            if (bean != null) {
                List<OkHttpUtils.Param> params = new LinkedList<>();
                params.add(new OkHttpUtils.Param("activityShopId", "" + bean.getId()));
                postModel(OkHttpUtils.JoinLXQURl("pushActivityTop"), GetResult.class, params, topCallback, this);
            }
        } else if (requestCode == AuditAction.EDT.getDialogCode()) {
            final ActivityBean bean = presenter.getSelected();
            openEditor(bean);
        } else if (requestCode == AuditAction.UP.getDialogCode()) {
            final int status = AuditAction.UP.getStatusCode();
            final int handlerCode = AuditAction.UP.getHandlerCode();
            submitStatusChange(handlerCode, status);
        } else if (requestCode == AuditAction.DOWN.getDialogCode()) {
            final int status = AuditAction.DOWN.getStatusCode();
            final int handlerCode = AuditAction.DOWN.getHandlerCode();
            submitStatusChange(handlerCode, status);
        }
    }

    @Override
    public final void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public final void onNeutralButtonClicked(int requestCode) {

    }

    /**
     * 上下架接口
     */
    private void submitStatusChange(int type, int status) {
        // The bean comes from the adapter at selectedPosition, not from the presenter. The
        // parameter named type holds the handler code and is passed as the last argument of
        // postModelWithCode; ShelveResultCallback branches on the code it receives.
        ActivityBean bean = adapter.getItem(selectedPosition);
        if (bean != null) {
            // The loading dialog is created on first use and reused for later submissions.
            if (loadingDialog == null)
                loadingDialog = new LoadingDialog(activity);
            loadingDialog.setMessage("提交数据.....");
            loadingDialog.show();
            List<OkHttpUtils.Param> params = new LinkedList<>();
            params.add(new OkHttpUtils.Param("activityShopId", "" + bean.getId()));
            params.add(new OkHttpUtils.Param("status", String.valueOf(status)));
            postModelWithCode(OkHttpUtils.JoinLXQURl("shelveActivity"), GetResult.class, params, shelveCallback, this, type);
        }
    }

    /**
     * setTargetFragment ties the dialog's buttons to this fragment's ISimpleDialogListener methods
     * with the given request code. Only the positive and negative buttons are set.
     */
    void showConfirmDialog(String msg, int requestCode) {
        SimpleDialogFragment.createBuilder(activity, getChildFragmentManager())
                .setTitle("温馨提示")
                .setMessage(msg)
                .setPositiveButtonText("确定")
                .setNegativeButtonText("取消")
                .setTargetFragment(this, requestCode)
                .setTag("goods-tag")
                .show();
    }

    /**
     * The three callbacks are built during construction and only store this fragment; they touch
     * its adapter and views once a response arrives.
     */
    SimpleResultCallback listCallback = new ListResultCallback(this);

    /**
     * 置顶操作
     */
    protected SimpleResultCallback topCallback = new TopResultCallback(this);

    /**
     * 商品上下架回调
     */
    protected SimpleResultCallback shelveCallback = new ShelveResultCallback(this);
}
