/*
 * Handler.Callback for the withdrawal fragment's three requests, told apart by message code. Code
 * 417 loads the withdrawal limits and rates, 5008 is a check whose success calls commitCash, and
 * 11 is the submission result. Every path dismisses the fragment's dialog and shows any resulting
 * message as a toast.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.widget.ToastUtils;

final class CashResultHandler implements Handler.Callback {
	final CashWithdrawFragment fragment;

	CashResultHandler(CashWithdrawFragment cashWithdrawFragment) {
		this.fragment = cashWithdrawFragment;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		String errorMsg = null;
		switch (msg.what) {
			case 417:
				GetResult result = (GetResult) msg.obj;
				switch (result.getResultCode()) {
					case 1:
						if (result != null) {
							ResultObj resultObj = result.getResultObj();
							if (resultObj != null) {
								// These four values feed WithdrawClickListener's range check and
								// AmountTextWatcher's fee line.
								fragment.minCash = resultObj.getLowestRequest();
								fragment.maxCash = resultObj.getHighestRequest();
								fragment.poundageRate = resultObj.getCashRate();
								fragment.multiplier = resultObj.getSubsidyRate();
								// The hint string is filled with the minimum, the maximum, the fee
								// rate and the subsidy rate, in that order.
								fragment.hintText.setText(fragment.resources.getString(
										R.string.txt_cash_hint, "" + fragment.minCash,
										"" + fragment.maxCash,
										"" + fragment.poundageRate,
										"" + fragment.multiplier));
							}
						}
						break;
					default:
						errorMsg = result.getResultMsg();
						break;
				}
				break;
			case 5008:
				GetResult result2 = (GetResult) msg.obj;
				switch (result2.getResultCode()) {
					case 1:
						fragment.commitCash();
						break;
					default:
						errorMsg = result2.getResultMsg();
						break;
				}
				break;
			case 11:
				GetResult result3 = (GetResult) msg.obj;
				switch (result3.getResultCode()) {
					case 1:
						errorMsg = "提交成功";
						// Broadcasts so that any screen registered for this action reloads its
						// cash list before the success dialog appears.
						LocalBroadcastManager.getInstance(fragment.context)
								.sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.cash.list"));
						fragment.showCashSuccessDialog();
						break;
					default:
						errorMsg = result3.getResultMsg();
						break;
				}
				break;
			// Codes 10, 12, 13, 14 and 20 give fixed failure messages; any other code leaves
			// errorMsg null.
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
		fragment.dismissDialog();
		if (!TextUtils.isEmpty(errorMsg)) {
			ToastUtils.show(fragment.context, errorMsg);
		}
		return false;
	}
}
