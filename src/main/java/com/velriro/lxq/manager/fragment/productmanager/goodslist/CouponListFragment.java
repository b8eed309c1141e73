/*
 * Shows one shop's coupons in a list and runs the actions offered for a tapped coupon. The status
 * taken from the arguments picks which coupons loadPage asks for and how rows and results behave;
 * the helper classes in this package read and write its package-private fields. A tap stores the
 * row index and selects the coupon, and menu choices arrive in onChanged. Actions that need
 * confirmation show a dialog whose request code comes back to onPositiveButtonClicked, which sends
 * the shelve or pin request; the matching callback then updates the list. Local broadcasts keep
 * other coupon lists in step.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import android.content.BroadcastReceiver;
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
import com.velriro.lxq.manager.bean.CouponBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.CouponAction;
import com.velriro.lxq.manager.callback.IntPairListener;
import com.velriro.lxq.manager.callback.SelectionProvider;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.okhttp.OkHttpUtils.Param;
import com.velriro.lxq.manager.ui.Coupons_Edt;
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

/**
 * 优惠券列表
 */
public final class CouponListFragment extends RefreshFragment implements IntPairListener, ISimpleDialogListener {
    /**
     * The list kind. With 302 loadPage asks for up-state coupons and with 304 for down-state ones;
     * 303 sends no status filter and tags each row. It stays 302 when no arguments are given.
     */
    int status = 302;

    private ListView listView;

    AbsCommonAdapter<CouponBean> adapter;

    /**
     * Index of the last tapped row, set by the item click listener, and -1 until the first tap.
     * Status changes, pinning and tag updates all act on this row, not on a fresh lookup.
     */
    int position = -1;

    /**
     * Empty-state wrapper around the list; the callbacks show their messages through it.
     */
    EmptyViewHelper refreshLayout2;

    /**
     * Created with the fragment so that initData can register it and onDestroy can unregister it.
     */
    private BroadcastReceiver receiver = new RefreshReceiver2(this);

    /**
     * The argument is stored under "type", and onCreate copies it into status.
     */
    public static Fragment newInstance(int position) {
        CouponListFragment fragment = new CouponListFragment();
        final Bundle args = new Bundle();
        args.putInt("type", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            status = args.getInt("type");
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.abs_materialrefreshlayout_listview, container, false);
    }

    @Override
    public final void initViews() {
        // The menu helper is created here, before any row can be tapped, because the item click
        // listener and onChanged both use it.
        couponHelper = new CouponMenuHelper(context, this);
        listView = (ListView) rootView.findViewById(R.id.mListView);
        listView.setPadding(0, DensityUtils.dpToPx(context, 10.0F), 0, 0);
        listView.setClipToPadding(false);
        // The picture is 140dp wide, and its height is 0.47 of the width; at a density of 2 that
        // gives 280 pixels wide by (int) 131.6 = 131 pixels high.
        int imageWidth = DensityUtils.dpToPx(context, 140.0F);
        int imageHeight = (int) (imageWidth * 0.47);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params.setMargins(0, DensityUtils.dpToPx(context, 8.0F), 0, 0);
        adapter = new CouponAdapter(this, context, params);

        listView.setAdapter(adapter);
        EmptyViewHelper refreshHelper = new EmptyViewHelper(listView, context);
        // Tapping the empty view reloads the list.
        refreshHelper.setOnEmptyClickListener(new RefreshClickListener2(this, refreshHelper));
        refreshLayout2 = refreshHelper;
    }

    @Override
    public final void initListeners() {
        listView.setOnItemClickListener(new CouponItemClickListener(this));
        // When the share popup asks for content, ShareCallback2 fills it from the selected coupon.
        shareManager = new SharePopup();
        shareManager.setShareListener(new ShareCallback2(this));
    }

    @Override
    public final void initData() {
        //注册广播接收器
        IntentFilter filter = new IntentFilter();
        // The shelve callback sends the first action after a put-up or take-down; RefreshReceiver2
        // handles both actions.
        filter.addAction("com.velriro.zjs.shopmanager.action.refresh.shop_coupon");
        filter.addAction("com.velriro.zjs.shopmanager.action.refresh.update.shop_coupon");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    @Override
    public final boolean hasLoadMore() {
        return false;
    }

    @Override
    public final void loadPage(int currentPage) {
        List<Param> list = new ArrayList<>();
        list.add(new Param("shopId", appContext.getShopId() + ""));
        list.add(new Param("pageNo", String.valueOf(currentPage)));
        // Asks for 20 coupons per page. Status 303 falls through both branches and adds no status
        // parameter.
        list.add(new Param("pageSize", "20"));
        if (status == 302) {
            list.add(new Param("status", CouponAction.UP.getStatusCode() + ""));
        } else if (status == 304) {
            list.add(new Param("status", CouponAction.DOWN.getStatusCode() + ""));
        }
        list.add(new Param("order", 7 + "," + 0));
        // The response reaches listCallback.
        getListModel(OkHttpUtils.JoinLXQURl("shopTickets"), GetResult.class, list, listCallback, this);
    }

    SimpleResultCallback listCallback = new CouponListCallback(this);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // Clearing the field stops a second onDestroy from unregistering again.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receiver = null;
        }
    }

    SelectionProvider<CouponBean> couponHelper;

    /**
     * position is the menu group and status the index inside it. Group 1, used for up-state
     * coupons, offers take-down and pin; group 2 offers put-up and delete and has no pin. From the
     * QR code on, group 2 indices are one lower: the QR code is 3 in group 1 and 2 in group 2.
     */
    @Override
    public final void onChanged(int position, int status) {
        if (position == 1) {
            CouponBean selected = couponHelper.getSelected();
            switch (status) {
                case 0:
                    //下架
                    if (selected != null) {
                        // Take-down, pin, put-up and delete only ask for confirmation here. The
                        // request itself is sent from onPositiveButtonClicked, keyed by the dialog
                        // code.
                        showMessageDialog(CouponAction.DOWN.getDialogHintMsg(), CouponAction.DOWN.getDialogCode());
                    }
                    break;
                case 1:
                    //修改数据
                    openEditor(selected);
                    break;
                case 2:
                    //置顶
                    showMessageDialog(CouponAction.TOP.getDialogHintMsg(), CouponAction.TOP.getDialogCode());
                    break;
                case 3:
                    //二维码
                    openQrCode(selected);
                    break;
                case 4:
                    //复制
                    AppTools.tools.copy(getShareUrl(selected), context);
                    AppTools.tools.showToast(context, getString(R.string.copy_txt));
                    break;
                case 5:
                    openPreview(selected);
                    break;
                case 6:
                    //分享
                    shareManager.show(activity);
                    break;
            }
        } else if (position == 2) {
            CouponBean selected = couponHelper.getSelected();
            switch (status) {
                case 0:
                    //上架
                    if (selected != null) {
                        showMessageDialog(CouponAction.UP.getDialogHintMsg(), CouponAction.UP.getDialogCode());
                    }
                    break;
                case 1:
                    //修改数据
                    openEditor(selected);
                    break;
                case 2:
                    //二维码
                    openQrCode(selected);
                    break;
                case 3:
                    //复制
                    AppTools.tools.copy(getShareUrl(selected), context);
                    AppTools.tools.showToast(context, getString(R.string.copy_txt));
                    break;
                case 4:
                    openPreview(selected);
                    break;
                case 5:
                    //分享
                    shareManager.show(activity);
                    break;
                case 6:
                    //删除
                    showMessageDialog(CouponAction.DELETE.getDialogHintMsg(), CouponAction.DELETE.getDialogCode());
                    break;
            }
        }
    }

    protected SimpleResultCallback shelveCallback = new ShelveResultCallback2(this);

    protected SimpleResultCallback topCallback = new TopResultCallback2(this);

    /**
     * Sets the coupon's status in the adapter data, then patches the tag of the visible row
     * directly without rebinding. The child index adds one to the adapter position and subtracts
     * the first visible position: position 5 with first visible 3 gives child 3. An off-screen row
     * gives null and is skipped, and its next bind reads the new status.
     */
    final void updateItemTag(int position, int status, String text, int resTag) {
        CouponBean data = adapter.getItem(position);
        data.setStatus(status);
        int firstPosition = listView.getFirstVisiblePosition();
        int listIndexPosition = position + 1 - firstPosition;
        View childAtPosition = listView.getChildAt(listIndexPosition);
        if (childAtPosition != null) {
            TextView tvTag = (TextView) childAtPosition.findViewById(R.id.tv_tag);
            tvTag.setText(text);
            tvTag.setBackgroundResource(resTag);
        }
    }

    /**
     * Opens ShopManagerActivity with type 48 and sub-type 12; the coupon's bean is attached only
     * when a coupon is given.
     */
    private void openQrCode(CouponBean bean) {
        BundleBean q = new BundleBean();
        q.setTitle("优惠券二维码");
        if (bean != null) q.setmBean(bean.getBean(bean));
        q.setType(48);
        q.setOther_type(12);
        startActivityWithBean(ShopManagerActivity.class, q);
    }

    /**
     * Picks the editor type and title from the sale bar: 2 gives 10, 3 gives 11, 4 gives 13 and 5
     * gives 12. Any other sale bar keeps the bean but sets no type or title. With no coupon, the
     * editor opens with an empty request.
     */
    private void openEditor(CouponBean bean) {
        BundleBean requestBean = new BundleBean();
        if (bean != null) {
            requestBean.setmBean(bean);
            int saleBar = bean.getSaleBar();
            if (saleBar == 2) {
                requestBean.setType(10);
                requestBean.setTitle("编辑优惠券");
            } else if (saleBar == 3) {
                requestBean.setType(11);
                requestBean.setTitle("编辑分享券");
            } else if (saleBar == 4) {
                requestBean.setType(13);
                requestBean.setTitle("编辑抵用券");
            } else if (saleBar == 5) {
                requestBean.setType(12);
                requestBean.setTitle("编辑折扣券");
            }
        }
        startActivityWithBean(Coupons_Edt.class, requestBean);
    }

    private void openPreview(CouponBean item) {
        BundleBean requestBean = new BundleBean();
        requestBean.setTitle("优惠券预览");
        final CommonUtils utils = CommonUtils.mUtils;
        // The preview URL carries the coupon id as ticketId together with its shopId.
        final String previewUrl = utils.getHTTP_LXQ_Preview_("ticketdetail",
                new String[]{"ticketId", "shopId"},
                item.getCouponid() + "", item.getShopid() + "");
        requestBean.setUrl(previewUrl);

        requestBean.setType(9);
        startActivityWithBean(StringWebActivity.class, requestBean);
    }


    /**
     * Returns null when no coupon is given.
     */
    private static String getShareUrl(CouponBean bean) {
        String shareUrl = null;
        if (bean != null) {
            final CommonUtils utils = CommonUtils.mUtils;
            shareUrl = utils.getHTTP_LXQ_Share_yhq(bean.getCouponid(), bean.getShopid());
        }
        return shareUrl;
    }

    /**
     * Dispatches on the dialog code given in showMessageDialog. Up, down and delete go through
     * requestStatusChange, with the action's handler code as the request code and its status code
     * as the status sent. Pin posts pushTicketTop for the selected coupon, and the edit code opens
     * the editor.
     */
    @Override
    public final void onPositiveButtonClicked(final int requestCode) {
        if (requestCode == CouponAction.DELETE.getDialogCode()) {
            int statusCode = CouponAction.DELETE.getStatusCode();
            requestStatusChange(CouponAction.DELETE.getHandlerCode(), statusCode);
        } else if (requestCode == CouponAction.TOP.getDialogCode()) {
            CouponBean bean = couponHelper.getSelected();
            if (bean != null) {
                List<Param> list = new ArrayList<>();
                list.add(new Param("ticketId", bean.getCouponid() + ""));
                //置顶请求
                postModel(OkHttpUtils.JoinLXQURl("pushTicketTop"), GetResult.class, list, topCallback, this);
            }
        } else if (requestCode == CouponAction.EDT.getDialogCode()) {
            //优惠券卡券，编辑提示
            CouponBean selected = couponHelper.getSelected();
            // This dialog comes from the shelve callback when the server refuses a put-up with
            // -11.
            openEditor(selected);
        } else if (requestCode == CouponAction.UP.getDialogCode()) {
            int statusCode = CouponAction.UP.getStatusCode();
            requestStatusChange(CouponAction.UP.getHandlerCode(), statusCode);
        } else if (requestCode == CouponAction.DOWN.getDialogCode()) {
            int statusCode = CouponAction.DOWN.getStatusCode();
            requestStatusChange(CouponAction.DOWN.getHandlerCode(), statusCode);
        }
    }

    /**
     * Acts on the row stored in position, not on the helper's selection. The loading dialog is
     * created once and reused. The reply reaches shelveCallback with requestCode, which picks the
     * success message and the list update.
     */
    private void requestStatusChange(int requestCode, int status) {
        CouponBean bean2 = adapter.getItem(position);
        if (bean2 != null) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(activity);
            }
            loadingDialog.setMessage("提交数据.....");
            loadingDialog.show();
            List<Param> list = new LinkedList<>();
            list.add(new Param("ticketId", bean2.getCouponid() + ""));
            list.add(new Param("status", String.valueOf(status)));
            postModelWithCode(OkHttpUtils.JoinLXQURl("shelveTicket"), GetResult.class,
                    list, shelveCallback, this, requestCode);
        }
    }

    @Override
    public final void onNegativeButtonClicked(int requestCode) {
        //do noting!
    }

    @Override
    public final void onNeutralButtonClicked(int requestCode) {
        //do noting!
    }

    /**
     * The target fragment and request code route the positive button back to
     * onPositiveButtonClicked with this code. The shelve callback also calls this method.
     */
    void showMessageDialog(String message, int requestCode) {
        SimpleDialogFragment.createBuilder(activity, getChildFragmentManager()).setTitle("温馨提示")
                .setMessage(message).setPositiveButtonText("确定")
                .setNegativeButtonText("取消")
                .setTargetFragment(this, requestCode)
                .setTag("goods-tag").show();
    }
}
