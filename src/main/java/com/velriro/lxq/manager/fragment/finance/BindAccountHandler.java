/*
 * Handler.Callback that turns the fragment's bound-account query result into either the next
 * withdrawal step or a user message. Message code 11 carries a GetResult whose result code 1 means
 * success, and any other result code shows the server's message. Codes 10, 12, 13, 14 and 20 map
 * network, data, parse and shop-selection failures to fixed toasts.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.AccountBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

/**
 * Handles the bound-account query for the withdrawal screen. With at least one account it hands
 * off to setAlipayType. With none, it opens the bind screen (type 42) and finishes this
 * activity.
 */
final class BindAccountHandler implements Handler.Callback {
    final CashWithdrawFragment fragment;

    BindAccountHandler(CashWithdrawFragment cashWithdrawFragment) {
        this.fragment = cashWithdrawFragment;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        String errorMsg = null;
        switch (msg.what) {
            case 11:
                GetResult result = (GetResult) msg.obj;
                // Each path of case 1 ends in break or return, so it never falls into default.
                switch (result.getResultCode()) {
                    case 1:
                        ResultObj resultObj = result.getResultObj();
                        if (resultObj != null) {
                            List<AccountBean> list = resultObj.getShopBundleAccountList();
                            if (list == null || list.size() <= 0) {
                                fragment.openActivityWithType(ShopManagerActivity.class, 42, "绑定账户", null);
                                fragment.activity.finish();
                                errorMsg = "请先绑定账户";
                                break;
                            } else {
                                // Returns at once, so the loading dialog stays up and no toast is
                                // shown; setAlipayType carries on from here.
                                fragment.setAlipayType();
                                return false;
                            }
                        } else {
                            // A missing resultObj is handled the same way as an empty list.
                            fragment.openActivityWithType(ShopManagerActivity.class, 42, "绑定账户", null);
                            fragment.activity.finish();
                            errorMsg = "请先绑定账户";
                            break;
                        }
                    default:
                        errorMsg = result.getResultMsg();
                        break;
                }
                break;
            case 12:
                errorMsg = "请求失败数据异常！";
                break;
            case 13:
                errorMsg = "尚无数据！";
                break;
            case 14:
                errorMsg = "解析数据异常！";
                break;
            case 20:
                errorMsg = "还未选择或创建餐厅";
                break;
            case 10:
                errorMsg = "可能网络有异常！";
                break;
        }
        // Runs on every path except the success hand-off, including unknown message codes, which
        // leave errorMsg null and show no toast.
        fragment.dismissDialog();
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.show(fragment.context, errorMsg);
        }
        return false;
    }
}
