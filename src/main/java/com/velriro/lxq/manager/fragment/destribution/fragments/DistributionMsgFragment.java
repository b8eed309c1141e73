/*
 * Shows a shop's distribution overview and lets the owner switch the distribution commission on or
 * off. initEvent fetches branchShopInfo, whose ShopInfoCallback passes the result to showInfo to
 * fill the figures and the enabled flag, and registers a local broadcast receiver. Tapping the
 * close view opens a confirm dialog. Confirming posts updateBranchShopState, and ShopStateCallback
 * flips enabled and the status views on success. The two count views open the manager and cash-pay
 * screens.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.fragment.destribution.DestributionCashPayActivity;
import com.velriro.lxq.manager.fragment.destribution.DestributionManagerActivity;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.okhttp.OkHttpUtils.Param;
import com.velriro.lxq.manager.utils.CommonUtils;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 分销数据概况
 */

public class DistributionMsgFragment extends BaseFragment2 implements View.OnClickListener, ISimpleDialogListener{

    /**
     * The arguments bundle is empty; the requests use the shop id from appContext instead.
     */
    public static Fragment newInstance() {
        DistributionMsgFragment fragment = new DistributionMsgFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.destribution_msg_data, container, false);
    }


    @Override
    public void initView() {
        openStatusView = (TextView) rootView.findViewById(R.id.tv_isOPen);
        payHintView = (TextView) rootView.findViewById(R.id.tv_payHint);
        payNumView = (TextView) rootView.findViewById(R.id.tv_payNum);
        promotionHintView = (TextView) rootView.findViewById(R.id.tv_promotionHint);
        promotionNumView = (TextView) rootView.findViewById(R.id.tv_promotionNum);
        managerView = (TextView) rootView.findViewById(R.id.tv_destributionManager);
        managerNumView = (TextView) rootView.findViewById(R.id.tv_destributionManagerNum);
        applayView = (TextView) rootView.findViewById(R.id.tv_destributionApplay);
        applayNumView = (TextView) rootView.findViewById(R.id.tv_destributionApplayNum);
        closeView = (TextView) rootView.findViewById(R.id.tv_isClose);

        // Placeholders until showInfo replaces them with the fetched totals.
        payNumView.setText("0.00");
        promotionNumView.setText("0.00");
    }


    @Override
    public final void initListener() {
        closeView.setOnClickListener(this);
        managerNumView.setOnClickListener(this);
        applayNumView.setOnClickListener(this);
    }
    protected TextView openStatusView;
    protected TextView payHintView;
    public TextView payNumView;
    public TextView promotionHintView;
    public TextView promotionNumView;

    public TextView managerView;
    public TextView managerNumView;
    protected TextView applayView;
    public TextView applayNumView;
    public TextView closeView;


    /**
     * 分销提成是否已开启（接口中 1是开启 0是禁用）
     */
    public boolean enabled = false;
    /**
     * Registered in initEvent and set to null in onDestroy, so it is unregistered at most once.
     */
    protected BroadcastReceiver msgReceiver = new DistributionMsgReceiver(this);

    @Override
    public void initEvent() {
        loadShopInfo();
        registerMsgReceiver();
    }

    /**
     * Listens on the in-process LocalBroadcastManager bus for the destribution.msg action only.
     */
    public void registerMsgReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velriro.zjs.shopmanager.action.destribution.msg");
        LocalBroadcastManager.getInstance(context).registerReceiver(msgReceiver, intentFilter);
    }


    public SimpleResultCallback stateCallback = new ShopStateCallback(this);


    /**
     * Sends the opposite of the current state: with enabled true the enable param is "0",
     * otherwise "1". enabled itself changes only when ShopStateCallback sees success.
     */
    public void updateOpenState() {
        List<Param> params = new ArrayList<>();
        params.add(new Param("shopId", appContext.getShopId() + ""));
        params.add(new Param("enable", enabled ? "0" :"1"));
        postModel("updateBranchShopState", params, stateCallback, this);
        showLoading("提交数据....");
    }

    SimpleResultCallback infoCallback = new ShopInfoCallback(this);

    /**
     * Requests branchShopInfo for the current shop and shows a loader with no message until
     * ShopInfoCallback handles the reply.
     */
    public void loadShopInfo() {
        List<Param> params = new ArrayList<>();
        params.add(new Param("shopId", appContext.getShopId() + ""));
        getModel("branchShopInfo", params, infoCallback, this);
        showLoading(null);
    }


    /**
     * The labels are swapped, so the negative button reads "确定" and the positive one "取消".
     * Targeting this fragment routes the clicks to the ISimpleDialogListener methods below.
     */
    final public void showConfirmDialog(String msg) {
        SimpleDialogFragment.createBuilder(context, getChildFragmentManager())
                .setTitle(msg)
                .setNegativeButtonText("确定")
                .setPositiveButtonText("取消")
                .setTargetFragment(this, 0).show();
    }
    /**
     * The positive button carries the cancel label, so it only lets the dialog close.
     */
    @Override
    public void onPositiveButtonClicked(int requestCode) {

    }

    // 负按钮显示为“确定”
    @Override
    public void onNegativeButtonClicked(int requestCode) {
        updateOpenState();
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_destributionManagerNum  :
                openActivity(DestributionManagerActivity.class);
                break;
            case R.id.tv_destributionApplayNum  :
                openCashPay();
                break;
            case R.id.tv_isClose  :
                // The prompt follows the current state: it asks to close when enabled and to open
                // otherwise.
                showConfirmDialog(enabled ? "您是否确认关闭" : "您是否确认开启" );
                break;

        }
    }

    public void openCashPay() {
        openActivity(DestributionCashPayActivity.class);
    }


    public final void setStatusVisibility(int visibility) {
        if(openStatusView != null) {
            openStatusView.setVisibility(visibility);
        }
    }


    /**
     * A null result is ignored. Empty money totals fall back to "0.00", and counts get person and
     * transaction suffixes, so 5 shops shows "5人". enabled is true only when getEnable() is 1, and
     * the status view is shown only while disabled.
     */
    public void showInfo(ResultObj resultObj) {
        if(resultObj != null) {

            String payPrice = resultObj.getAllPayWages();
            payPrice = CommonUtils.mUtils.isEmptys(payPrice) ? "0.00" : payPrice;
            payNumView.setText(CommonUtils.mUtils.changTVsize(payPrice));

            String promotionPrice = resultObj.getAllSaleMounts();
            promotionPrice = CommonUtils.mUtils.isEmptys(promotionPrice) ? "0.00" : promotionPrice;
            promotionNumView.setText(CommonUtils.mUtils.changTVsize(promotionPrice));

            managerNumView.setText(resultObj.getAllBranchShops() + "人");
            applayNumView.setText(resultObj.getCashRequests() + "笔");

            enabled = resultObj.getEnable() == 1;
            setStatusVisibility(enabled ? View.GONE : View.VISIBLE);
            updateCloseText(enabled);
        }
    }

    /**
     * The button offers the opposite action: close when enabled, open when not.
     */
    public void updateCloseText(boolean enabled) {
        closeView.setText(enabled ? "关闭分销提成" : "开启分销提成");
    }


    @Override
    public void onDestroy() {
        // Cancels this fragment's tagged requests, then unregisters the receiver once and clears
        // it.
        OkHttpUtils.cancelTag(this);
        if(null != msgReceiver) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(msgReceiver);
            msgReceiver = null;
        }
        super.onDestroy();
    }
}
