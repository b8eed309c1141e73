/*
 * Handles the replies on FinanceFragment's handler. What 11 carries the finance detail and fills
 * the balance, the bound-account count and the withdrawal figures. What 8 carries the password
 * check and updates the stored shop info. Codes 10, 12, 13, 14 and 20 map to fixed error texts.
 * After every message the fragment's dialog is dismissed, the spinner is hidden 100 ms later, and
 * a non-empty message is shown as a toast.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.AccountBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.LoginHelper;
import com.velriro.lxq.manager.widget.ToastUtils;

final class FinanceMessageHandler implements Handler.Callback {
    private final FinanceFragment fragment;

    FinanceMessageHandler(FinanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        String message = null;
        switch (msg.what) {
            case 8:
                // What 8 and what 11 expect msg.obj to be a GetResult.
                GetResult getTime = (GetResult) msg.obj;
                switch (getTime.getResultCode()) {
                    case 1:
                        ResultObj resultObj = getTime.getResultObj();
                        if (resultObj != null) {
                            // Copies the password flag into the logged-in user and then saves
                            // userInfo, so both hold the same value.
                            fragment.appContext.getShopInfo().setSetCashPassord(
                                    resultObj.getSetCashPassord());
                            LoginHelper.mHelp.saveLoginJson(
                                    fragment.context, fragment.appContext.userInfo);
                        }
                        break;
                    default:
                        // An empty message means a failed password check shows no toast.
                        message = "";
                        break;
                }
                break;
            case 10:
                message = "可能网络有异常！";
                break;
            case 12:
                message = "请求失败数据异常！";
                break;
            case 14:
                message = "解析数据异常！";
                break;
            case 13:
                message = "尚无数据！";
                break;
            case 20:
                message = "还未选择或创建餐厅";
                break;
            case 11:
                GetResult getTime2 = (GetResult) msg.obj;
                switch (getTime2.getResultCode()) {
                    case 1:
                        ResultObj resultObj2 = getTime2.getResultObj();
                        if (resultObj2 != null) {
                            AccountBean accountBean = resultObj2.getShopAccount();
                            if (accountBean != null) {
                                // Balance and available balance are shown through string
                                // concatenation, while the withdrawing and withdrawn amounts go
                                // through setNumBer. The account count has 个 appended, so 3 shows
                                // as 3个.
                                fragment.balanceView.showNumberWithAnimation(accountBean.getBalance()
                                        + "");
                                fragment.bindAccountNumberView.setText(accountBean
                                        .getShopAccounts()
                                        + "个");
                                fragment.cashNumberView.setText(accountBean.getAvaBalance() + "");
                                fragment.cashingView.setText(CommonUtils.mUtils.setNumBer(
                                        accountBean.getRequestingBalance()));
                                fragment.cashedView.setText(CommonUtils.mUtils.setNumBer(
                                        accountBean.getRequestedBalance()));
                            }
                        }
                        break;
                    default:
                        // Any other result code shows the server's own message.
                        message = getTime2.getResultMsg();
                        break;
                }
                break;
        }
        // Runs for every what, including unlisted ones, so any reply reaching this handler clears
        // the dialog and the spinner.
        fragment.dismissDialog();
        fragment.handler.postDelayed(new HideRefreshRunnable(fragment), 100L);
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(fragment.context, message);
        }
        return false;
    }
}
