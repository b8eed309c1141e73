/*
 * Shows a shop's events in a refreshable single-page list and runs the per-event actions offered
 * by ActivityMenuProvider. A row click stores selectedPosition and primes menuProvider, and the
 * chosen entry arrives in onChanged. Actions that change data first open a confirm dialog whose
 * request code returns in onPositiveButtonClicked, which posts a shelveEvent or pushEventTop
 * request. The static success hooks then patch the adapter and broadcast a refresh action that
 * this fragment's own RefreshReceiver4 receives too. listType, read from the "type" argument,
 * decides the status filter of loadPage and whether changed rows are relabelled or removed.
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
import com.velriro.lxq.manager.callback.IntPairListener;
import com.velriro.lxq.manager.callback.ListingAction;
import com.velriro.lxq.manager.callback.SelectionProvider;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.ui.StringWebActivity;
import com.velriro.lxq.manager.ui.TcEvents_Edt;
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

public final class ActivityListFragment extends RefreshFragment implements IntPairListener, ISimpleDialogListener {
    /**
     * Stays -1 unless the "type" argument is present; 302 and 304 make loadPage filter by status,
     * and 303 shows the status tag in rows.
     */
    int listType = -1;
    AbsCommonAdapter<ActivityBean> listAdapter;
    SelectionProvider<ActivityBean> menuProvider;
    private ListView listView;
    EmptyViewHelper refreshHelper;
    /**
     * Adapter index of the last clicked row, -1 before any click; submitStatus, updateItemTag and
     * the success hooks all act on it.
     */
    int selectedPosition = -1;
    /**
     * Not final because onDestroy nulls it after unregistering.
     */
    private BroadcastReceiver refreshReceiver = new RefreshReceiver4(this);

    /**
     * Each request kind is given the same handler instance, which points back to this fragment.
     */
    SimpleResultCallback loadCallback = new ActivityListCallback(this);
    protected SimpleResultCallback shelveCallback = new DeleteShelveCallback(this);
    protected SimpleResultCallback topCallback = new TopCallback(this);

    /**
     * Package-level entry to the private dialog method, so classes in this package can open the
     * confirm dialog.
     */
    static void showConfirmDialog(ActivityListFragment fragment, String str, int i) {
        fragment.showConfirmDialog(str, i);
    }

    // Called after the selected event was taken offline
    static void onOfflineSuccess(ActivityListFragment fragment) {
        // In lists filtered by status (302, 304) the row no longer fits and is removed; elsewhere
        // it stays and only its tag and stored status change. Both paths broadcast the refresh
        // action, which this fragment's own receiver also picks up.
        if (fragment.listType != 302 && fragment.listType != 304) {
            fragment.updateItemTag(fragment.selectedPosition, ListingAction.DOWN.getStatusCode(), "已下架", R.drawable.bg_flag_nor);
            LocalBroadcastManager.getInstance(fragment.context)
                    .sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_tcevent"));
        } else {
            fragment.listAdapter.remove(fragment.selectedPosition);
            if (fragment.listAdapter.getCount() <= 0) {
                fragment.refreshHelper.showMessage("暂无数据，点击刷新", 0);
            }
            LocalBroadcastManager.getInstance(fragment.context)
                    .sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_tcevent"));
        }
    }

    // Called after the selected event was put online
    static void onOnlineSuccess(ActivityListFragment fragment) {
        // Mirror of onOfflineSuccess: only list 303 keeps the row and relabels it, while every
        // other list type removes it.
        if (fragment.listType == 303) {
            fragment.updateItemTag(fragment.selectedPosition, ListingAction.UP.getStatusCode(), "已上架", R.drawable.bg_flag_pre);
            LocalBroadcastManager.getInstance(fragment.context)
                    .sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_tcevent"));
        } else {
            fragment.listAdapter.remove(fragment.selectedPosition);
            if (fragment.listAdapter.getCount() <= 0) {
                fragment.refreshHelper.showMessage("暂无数据，点击刷新", 0);
            }
            LocalBroadcastManager.getInstance(fragment.context)
                    .sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_tcevent"));
        }
    }

    // Moves the selected event to the top of the list
    static void onTopSuccess(ActivityListFragment fragment) {
        ActivityBean item = fragment.listAdapter.getItem(fragment.selectedPosition);
        // Inserting at 0 shifts the original down by one, hence the +1; a selected position of 4
        // is copied to 0 and then removed from 5.
        fragment.listAdapter.addItemData(item, 0, false);
        fragment.listAdapter.remove(fragment.selectedPosition + 1);
    }

    public static Fragment newInstance(int i) {
        ActivityListFragment fragment = new ActivityListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent.
            this.listType = bundle.getInt("type");
        }
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup container) {
        return layoutInflater.inflate(R.layout.abs_materialrefreshlayout_listview, container, false);
    }

    @Override
    public final void initViews() {
        this.menuProvider = new ActivityMenuProvider(context, this);
        this.listView = (ListView) rootView.findViewById(R.id.mListView);
        // A 10dp top padding with clipToPadding off lets rows scroll up through the padding
        // instead of being clipped.
        this.listView.setPadding(0, DensityUtils.dpToPx(context, 10.0f), 0, 0);
        this.listView.setClipToPadding(false);
        // One 79dp square layout with an 8dp top margin, built once and shared by the adapter for
        // every row image.
        int dpToPx = DensityUtils.dpToPx(context, 79.0f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpToPx, dpToPx);
        layoutParams.setMargins(0, DensityUtils.dpToPx(context, 8.0f), 0, 0);
        this.listAdapter = new ActivityListAdapter(this, context, layoutParams);
        this.listView.setAdapter(this.listAdapter);
        EmptyViewHelper emptyViewHelper = new EmptyViewHelper(this.listView, context);
        // The empty view's tap goes to DialogClickListener, which also receives the helper.
        emptyViewHelper.setOnEmptyClickListener(new DialogClickListener(this, emptyViewHelper));
        this.refreshHelper = emptyViewHelper;
    }

    @Override
    public final void initData() {
        this.listView.setOnItemClickListener(new ItemClickListener2(this));
        // The share popup asks ShareCallback4 for share data, which reads the bean selected in
        // menuProvider.
        this.shareManager = new SharePopup();
        this.shareManager.setShareListener(new ShareCallback4(this));
    }

    @Override
    public final void initListeners() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velriro.zjs.shopmanager.action.refresh.shop_tcevent");
        intentFilter.addAction("com.velriro.zjs.shopmanager.action.refresh.update.shop_tcevent");
        // Both actions reach RefreshReceiver4; onDestroy undoes this registration.
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.refreshReceiver, intentFilter);
    }

    @Override
    public final boolean hasLoadMore() {
        // Returns false, so no load-more paging is offered.
        return false;
    }

    @Override
    public final void loadPage(int i) {
        // Builds the shopEventList query from the shop id, an optional status filter, page number
        // i, a page size of 20 and a fixed order, then hands it to getListModel with loadCallback.
        List arrayList = new ArrayList();
        arrayList.add(new OkHttpUtils.Param("shopId", this.appContext.getShopId() + ""));
        // 302 asks only for events with the UP status code and 304 only for DOWN; any other type
        // sends no status parameter.
        if (this.listType == 302) {
            arrayList.add(new OkHttpUtils.Param("status", ListingAction.UP.getStatusCode() + ""));
        } else if (this.listType == 304) {
            arrayList.add(new OkHttpUtils.Param("status", ListingAction.DOWN.getStatusCode() + ""));
        }
        arrayList.add(new OkHttpUtils.Param("pageNo", String.valueOf(i)));
        arrayList.add(new OkHttpUtils.Param("pageSize", "20"));
        arrayList.add(new OkHttpUtils.Param("order", "7,0"));
        getListModel(OkHttpUtils.JoinLXQURl("shopEventList"), GetResult.class, arrayList, this.loadCallback, this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check and reset make a repeated destroy skip unregistering a receiver already
        // removed.
        if (this.refreshReceiver != null) {
            LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.refreshReceiver);
            this.refreshReceiver = null;
        }
    }

    @Override
    public final void onChanged(int i, int i2) {
        ActivityBean activityBean;
        // i is the menu type from ActivityMenuProvider.select: 1 when the row's status equals UP,
        // 2 otherwise, as set in ItemClickListener2. i2 is the position in the matching title
        // array, so case numbers follow those arrays.
        if (i == 1) {
            activityBean = (ActivityBean) this.menuProvider.getSelected();
            // Type 1 menu order: take down, edit, top, QR code, copy link, preview, share.
            switch (i2) {
                case 0:
                    // Take-down needs a selected bean and a confirmation; the request itself is
                    // sent only from onPositiveButtonClicked.
                    if (activityBean != null) {
                        showConfirmDialog(ListingAction.DOWN.getDialogHintMsg(), ListingAction.DOWN.getDialogCode());
                        return;
                    }
                    return;
                case 1:
                    openEditor(activityBean);
                    return;
                case 2:
                    // Pinning also asks first; the TOP dialog code leads to the pushEventTop
                    // request.
                    showConfirmDialog(ListingAction.TOP.getDialogHintMsg(), ListingAction.TOP.getDialogCode());
                    return;
                case 3:
                    showQrCode(activityBean);
                    return;
                case 4:
                    // Copies the share link built from the event id and shop id, then confirms
                    // with a toast.
                    AppTools.tools.copy(getShareUrl(activityBean), this.context);
                    AppTools.tools.showToast(this.context, getString(R.string.copy_txt));
                    return;
                case 5:
                    openPreview(activityBean);
                    return;
                case 6:
                    this.shareManager.show(this.activity);
                    return;
                default:
                    return;
            }
        } else if (i == 2) {
            activityBean = (ActivityBean) this.menuProvider.getSelected();
            // Type 2 menu order: put up, edit, QR code, copy link, preview, share, delete; delete
            // exists only in this menu.
            switch (i2) {
                case 0:
                    if (activityBean != null) {
                        showConfirmDialog(ListingAction.UP.getDialogHintMsg(), ListingAction.UP.getDialogCode());
                        return;
                    }
                    return;
                case 1:
                    openEditor(activityBean);
                    return;
                case 2:
                    showQrCode(activityBean);
                    return;
                case 3:
                    AppTools.tools.copy(getShareUrl(activityBean), this.context);
                    AppTools.tools.showToast(this.context, getString(R.string.copy_txt));
                    return;
                case 4:
                    openPreview(activityBean);
                    return;
                case 5:
                    this.shareManager.show(this.activity);
                    return;
                case 6:
                    showConfirmDialog(ListingAction.DELETE.getDialogHintMsg(), ListingAction.DELETE.getDialogCode());
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Opens ShopManagerActivity with type 48 and other type 14; the event data is attached only
     * when a bean is selected.
     */
    private void showQrCode(ActivityBean activityBean) {
        BundleBean bundleBean = new BundleBean();
        bundleBean.setTitle("同城活动二维码");
        if (activityBean != null) {
            bundleBean.setmBean(activityBean.getBean(activityBean));
        }
        bundleBean.setType(48);
        bundleBean.setOther_type(14);
        startActivityWithBean(ShopManagerActivity.class, bundleBean);
    }

    /**
     * Passes the names eventId and shopId with the bean's id and shop id to the preview URL
     * builder, then opens the page in StringWebActivity.
     */
    private void openPreview(ActivityBean activityBean) {
        BundleBean bundleBean = new BundleBean();
        bundleBean.setTitle("同城活动预览");
        bundleBean.setUrl(CommonUtils.mUtils.getHTTP_LXQ_Preview_("eventdetail", new String[]{"eventId", "shopId"}, activityBean.getId() + "", activityBean.getShopId() + ""));
        bundleBean.setType(9);
        startActivityWithBean(StringWebActivity.class, bundleBean);
    }

    private static String getShareUrl(ActivityBean activityBean) {
        return CommonUtils.mUtils.getHTTP_LXQ_Share_xxhd(activityBean.getId() + "", activityBean.getShopId());
    }

    /**
     * The edit screen type follows getType: 1 gives type 7 and 2 gives type 8, each with its own
     * title; any other value opens TcEvents_Edt with only the bean set.
     */
    private void openEditor(ActivityBean activityBean) {
        BundleBean bundleBean = new BundleBean();
        bundleBean.setmBean(activityBean);
        if (activityBean != null) {
            bundleBean.setmBean(activityBean);
            if (activityBean.getGetType() == 1) {
                bundleBean.setType(7);
                bundleBean.setTitle("编辑活动");
            } else if (activityBean.getGetType() == 2) {
                bundleBean.setTitle("编辑分享活动");
                bundleBean.setType(8);
            }
        }
        startActivityWithBean(TcEvents_Edt.class, bundleBean);
    }

    /**
     * Sets the stored status of row i, then redraws its tag if that row is on screen. The child
     * index is the adapter position plus one minus the first visible position, so i 3 with first
     * visible 2 gives child 2. getChildAt returns null for rows off screen, which then pick up the
     * new status on their next bind.
     */
    final void updateItemTag(int i, int i2, String str, int i3) {
        ((ActivityBean) this.listAdapter.getItem(i)).setStatus(i2);
        View childAt = this.listView.getChildAt((i + 1) - this.listView.getFirstVisiblePosition());
        if (childAt != null) {
            TextView textView = (TextView) childAt.findViewById(R.id.tv_tag);
            textView.setText(str);
            textView.setBackgroundResource(i3);
        }
    }

    @Override
    public final void onPositiveButtonClicked(int i) {
        int statusCode;
        // The dialog code tells which confirmation was accepted; delete, up and down each become a
        // shelveEvent request with that action's handler and status codes.
        if (i == ListingAction.DELETE.getDialogCode()) {
            statusCode = ListingAction.DELETE.getStatusCode();
            submitStatus(ListingAction.DELETE.getHandlerCode(), statusCode);
        } else if (i == ListingAction.TOP.getDialogCode()) {
            // Pinning posts pushEventTop for the bean held by menuProvider rather than the adapter
            // row; topCallback handles the reply.
            ActivityBean activityBean = (ActivityBean) this.menuProvider.getSelected();
            List arrayList = new ArrayList();
            arrayList.add(new OkHttpUtils.Param("eventId", activityBean.getId() + ""));
            postModel(OkHttpUtils.JoinLXQURl("pushEventTop"), GetResult.class, arrayList, this.topCallback, this);
        } else if (i == ListingAction.EDT.getDialogCode()) {
            openEditor(this.menuProvider.getSelected());
        } else if (i == ListingAction.UP.getDialogCode()) {
            statusCode = ListingAction.UP.getStatusCode();
            submitStatus(ListingAction.UP.getHandlerCode(), statusCode);
        } else if (i == ListingAction.DOWN.getDialogCode()) {
            statusCode = ListingAction.DOWN.getStatusCode();
            submitStatus(ListingAction.DOWN.getHandlerCode(), statusCode);
        }
    }

    @Override
    public final void onNeutralButtonClicked(int i) {
    }

    @Override
    public final void onNegativeButtonClicked(int i) {
    }

    /**
     * i is the handler code given to postModelWithCode alongside shelveCallback, and i2 is the
     * status sent to shelveEvent; nothing is sent when the selected row has no bean.
     */
    private void submitStatus(int i, int i2) {
        ActivityBean activityBean = (ActivityBean) this.listAdapter.getItem(this.selectedPosition);
        if (activityBean != null) {
            // The loading dialog is created on first use and reused afterwards.
            if (this.loadingDialog == null) {
                this.loadingDialog = new LoadingDialog(this.activity);
            }
            this.loadingDialog.setMessage("提交数据.....");
            this.loadingDialog.show();
            List linkedList = new LinkedList();
            linkedList.add(new OkHttpUtils.Param("eventId", activityBean.getId() + ""));
            linkedList.add(new OkHttpUtils.Param("status", String.valueOf(i2)));
            postModelWithCode(OkHttpUtils.JoinLXQURl("shelveEvent"), GetResult.class, linkedList, this.shelveCallback, this, i);
        }
    }

    /**
     * The request code i set with the target fragment comes back in onPositiveButtonClicked, which
     * is how each confirmation is told apart.
     */
    private void showConfirmDialog(String str, int i) {
        SimpleDialogFragment.createBuilder(this.activity, getChildFragmentManager()).setTitle("温馨提示").setMessage(str).setPositiveButtonText("确定").setNegativeButtonText("取消").setTargetFragment(this, i).setTag("goods-tag").show();
    }
}
