/*
 * Shows the shop's distribution members in a list with two mutually exclusive sort toggles, rate
 * and balance, plus a per-member action menu. loadPage builds the list request from the current
 * sort fields, MemberListCallback fills the adapter, and MemberListAdapter reads the same sort
 * fields to colour the sorted column. A row click stores selectedPosition and the menu in
 * actionPopup, and the menu reports back through onChanged. onChanged opens the edit, invite-code
 * or asset screens, or asks for confirmation; a confirmed action calls updateMemberState, whose
 * reply UpdateStateCallback applies locally using pendingState and selectedPosition. A local
 * broadcast receiver is registered in initListeners and removed in onDestroy.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.bean.DestributioMemberBean;
import com.velriro.lxq.manager.bean.DestributionBeanResult;
import com.velriro.lxq.manager.callback.IntPairListener;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.fragment.destribution.DestributionInviteCodeActivity;
import com.velriro.lxq.manager.fragment.destribution.DestributionMemberEdtActivity;
import com.velriro.lxq.manager.fragment.destribution.DestributionPropertyActivity;
import com.velriro.lxq.manager.fragment.destribution.share.DistributionMenuItem;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;
import com.velriro.lxq.manager.widget.ToastUtils;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * -我的分销-
 * <pre>
 * 1,刷新添加成员后的列表中数据,返回刷新message给该类刷新列表
 *
 */
public final class DestributionMemberFragment extends RefreshFragment implements View.OnClickListener, IntPairListener, ISimpleDialogListener {

    private TextView rateText;
    private TextView brokerageText;
    /**
     * Direction flags are kept per column, and each toggles only on a click of its own header. A
     * flag keeps its value while the other column is active, and it picks that column's idle icon.
     */
    private boolean brokerageSortOn = false;
    private boolean rateSortOn = false;
    private ListView listView;
    /**
     * Holds the request values "true", "false" or null. After any header click at most one of them
     * is non-null, so the server gets a single sort parameter.
     */
    String branchMoneySort = null, rateSort = null;
    AbsCommonAdapter<DestributioMemberBean> adapter;
    /**
     * Row index from the last item click; UpdateStateCallback uses it to find the item to remove
     * or change.
     */
    int selectedPosition;
    EmptyViewHelper refresher;
    /**
     * One menu is reused for every row and created on the first click; its member field is the
     * target of all later actions.
     */
    DistributionMenuItem actionPopup;

    public static Fragment newInstance() {
        DestributionMemberFragment fragment = new DestributionMemberFragment();
        return fragment;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.destribution_manager, container, false);
    }

    @Override
    public final void initViews() {
        int dp10 = DensityUtils.dpToPx(context, 10);
        listView = (ListView) rootView.findViewById(R.id.mListView);
        // Padding is the same at top and bottom, and clipping is turned off so rows scroll through
        // the padding instead of being cut at it.
        listView.setPadding(0, dp10, 0, dp10);
        listView.setClipToPadding(false);
        int d = DensityUtils.dpToPx(context, 50);
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(d, d);
        adapter = new MemberListAdapter(this, context);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new MemberItemClickListener(this));
        refresher = new EmptyViewHelper(listView, context);
        // Tapping the empty view reloads the list through RefreshClickListener.
        refresher.setOnEmptyClickListener(new RefreshClickListener(this, refresher));

        //按钮状态
        rateText = (TextView) rootView.findViewById(R.id.rate);
        brokerageText = (TextView) rootView.findViewById(R.id.brokerage);
        LinearLayout linLay1 = (LinearLayout) rootView.findViewById(R.id.linLay_rate);
        LinearLayout linLay2 = (LinearLayout) rootView.findViewById(R.id.linLay_brokerage);
        linLay1.setOnClickListener(this);
        linLay2.setOnClickListener(this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initListeners() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velriro.zjs.shopmanager.action.destribution.list");
        // Registered here and unregistered in onDestroy; AddMemberCallback sends this action after
        // a member is added.
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, filter);
    }

    @Override
    public final boolean hasLoadMore() {
        return false;
    }

    @Override
    public final void loadPage(int pageNo) {
        List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
        params.add(new OkHttpUtils.Param("shopId", "" + appContext.getShopId()));
        // Each sort parameter is sent only when set. For example, after one rate click the request
        // carries isRateUp=true and no isBranchMoneyUp.
        if (!CommonUtils.mUtils.isEmptys(branchMoneySort)) {
            params.add(new OkHttpUtils.Param("isBranchMoneyUp", branchMoneySort));
        }
        if (!CommonUtils.mUtils.isEmptys(rateSort)) {
            params.add(new OkHttpUtils.Param("isRateUp", rateSort));
        }
        // Each request carries pageSize 20 with the given pageNo, and the result is delivered to
        // loadCallback.
        params.add(new OkHttpUtils.Param("pageSize", "20"));//暂时每页不超过20条
        params.add(new OkHttpUtils.Param("pageNo", String.valueOf(pageNo)));
        getListModel(OkHttpUtils.JoinLXQDestrURl("shopBranchmemList"), DestributionBeanResult.class, params, loadCallback, this);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.linLay_rate:
                // For example, the first rate click sets rateSortOn to true and sends "true", and
                // the next click sends "false". The balance sort is cleared either way.
                rateSortOn = !rateSortOn;
                rateSort = rateSortOn ? "true" : "false";
                branchMoneySort = null;
                // The reload is started before the headers repaint. The clicked header turns red
                // with a direction icon, and the other goes black with its idle icon.
                autoRefresh();
                resetUI(brokerageText, brokerageSortOn, rateText, rateSortOn);
                break;
            case R.id.linLay_brokerage:
                brokerageSortOn = !brokerageSortOn;
                branchMoneySort = brokerageSortOn ? "true" : "false";
                rateSort = null;
                autoRefresh();
                resetUI(rateText, rateSortOn, brokerageText, brokerageSortOn);
                break;
        }
    }

    /**
     * normalText is the column reset to black with the plain icon, and selectedText is the clicked
     * one, shown in red. Each icon is the rotated variant when that column's flag is on.
     */
    private void resetUI(TextView normalText, boolean normalSortOn, TextView selectedText, boolean selectedSortOn) {
        //回复之前点击的内容为黑色,正常图片
        if (rateText != null) {
            normalText.setTextColor(Color.BLACK);
            normalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, normalSortOn ? R.drawable.destribution_sort_rotate_nor_180 : R.drawable.destribubtion_sort_nor, 0);
        }
        //当前点击的内容为红色,选中图片
        if (rateText != null) {
            selectedText.setTextColor(Color.RED);
            selectedText.setCompoundDrawablesWithIntrinsicBounds(0, 0, selectedSortOn ? R.drawable.destribution_sort_rotate_pre_180 : R.drawable.destribubtion_sort_pre, 0);
        }
    }

    SimpleResultCallback loadCallback = new MemberListCallback(this);


    private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);
    /**
     * State code sent by the last confirmed action (0 delete, 3 release, 2 rehire), kept so
     * UpdateStateCallback knows how to patch the list. It is -1 before any action.
     */
    int pendingState = -1;

    @Override
    public final void onPositiveButtonClicked(int requestCode) {
        // requestCode equals the state to send, as set by the showConfirmDialog calls in
        // onChanged, and other codes are ignored. The member comes from actionPopup, which was set
        // by the last row click.
        if (requestCode == 0) {
            DestributioMemberBean member = actionPopup.member;
            pendingState = 0;
            updateMemberState("" + member.getId(),"" + pendingState);
        } else if (requestCode == 3) {//解除雇佣提醒回调
            DestributioMemberBean member = actionPopup.member;
            pendingState = 3;
            updateMemberState("" + member.getId(),"" + pendingState);
        } else if (requestCode == 2) {//重新雇佣提醒回调
            DestributioMemberBean member = actionPopup.member;
            pendingState = 2;
            updateMemberState("" + member.getId(),"" + pendingState);
        }
    }

    @Override
    public final void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public final void onChanged(int location, int locationId) {
        // location is compared with the member state codes the adapter labels (1 inactive, 2
        // active, 3 released), and locationId picks the action within each branch. Unmatched pairs
        // do nothing. Inactive members are deleted via index 2 and released members via index 3.
        DestributioMemberBean member = actionPopup.member;
        if (location == 1) {// 未激活
            switch (locationId) {
                case 0:
                    editMember(member);
                    break;
                case 1:
                    // Opens the invite-code screen with type 2 and the member id, whereas
                    // AddMemberCallback opens it with type 1 and a code.
                    Intent intent = new Intent(context, DestributionInviteCodeActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("id", "" + member.getId());
                    startActivity(intent);
                    break;
                case 2:
                    showConfirmDialog("是否是否确定删除", 0);
                    break;
            }
        } else if (location == 2) {//已激活
            switch (locationId) {
                case 0:
                    //编辑
                    editMember(member);
                    break;
                case 1:
                    //资产明细
                    showProperty(member.getMemId());
                    break;
                case 2:
                    //解除雇佣提醒
                    showConfirmDialog("是否确定解除雇佣", 3);
                    break;
            }
        } else if (location == 3) {//已解除
            switch (locationId) {
                case 0:
                    //编辑
                    editMember(member);
                    break;
                case 1:
                    showProperty(member.getMemId());
                    //资产明细
                    break;
                case 2:
                    //重新雇佣提醒
                    showConfirmDialog("是否确定重新雇佣", 2);
                    break;
                case 3:
                    //删除
                    showConfirmDialog("是否是否确定删除", 0);
                    break;
            }
        }
    }

    /**
     * Posts the member id and target state as strings; the reply is handled by
     * updateStateCallback.
     */
    private void updateMemberState(String id, String state) {
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("id", id));
        params.add(new OkHttpUtils.Param("state", state));
        //访问服务器的上面三条修改状体逻辑
        postModel(OkHttpUtils.JoinLXQDestrURl("updateBranchMemState"), DestributionBeanResult.class, params, updateStateCallback, this);
        showLoading("提交数据...");
    }

    SimpleResultCallback updateStateCallback = new UpdateStateCallback(this);


    /**
     * 编辑成员
     *
     * @param member
     */
    private void editMember(DestributioMemberBean member) {
        Intent intent = new Intent(context, DestributionMemberEdtActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("id", "" + member.getId());
        startActivity(intent);
    }

    /**
     * 显示资产明细
     *
     * @param id
     */
    private void showProperty(String id) {
        // Members whose getMemId is empty get a toast instead of the asset screen.
        if (!CommonUtils.mUtils.isEmptys(id)) {
            Intent intent = new Intent(context, DestributionPropertyActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        } else {
            ToastUtils.show(context, "该用户暂时无法查看资产明细");
        }
    }

    private void showConfirmDialog(String message, int requestCode) {
        // requestCode is passed as the dialog's target request code. It comes back in
        // onPositiveButtonClicked to choose the state to send.
        SimpleDialogFragment.createBuilder(context, getChildFragmentManager()).setTitle(message).setPositiveButtonText("确定").setNegativeButtonText("取消").setTargetFragment(this, requestCode).show();
    }

    @Override
    public final void onDestroy() {
        //取消请求
        OkHttpUtils.cancelTag(this);
        // The field is nulled after unregistering, so this block runs only once.
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onNeutralButtonClicked(int requestCode) {

    }


}
