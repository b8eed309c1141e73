/*
 * Turns the cash-out detail response into the screen state of a CashOrderDetailFragment.
 * handleMessage maps message codes 10, 12, 13 and 14 to fixed error toasts. Code 11 with result
 * code 1 stores the server's cash-out record in the fragment and styles the timeline by its audit
 * type; any other result code toasts the server's message instead. Every message ends by closing
 * the fragment's loading dialog.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.AccountBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

final class OrderDetailHandlerCallback implements Handler.Callback {
	/**
	 * Held for the callback's whole lifetime; its view fields must already be bound by initView.
	 */
	final CashOrderDetailFragment fragment;

	OrderDetailHandlerCallback(CashOrderDetailFragment cashOrderDetailFragment) {
		this.fragment = cashOrderDetailFragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		GetResult oResult = null;
		String tip = null;
		// msg.obj is cast to GetResult only when present; codes 10, 12, 13 and 14 never read it.
		if (msg != null && msg.obj != null) {
			oResult = (GetResult) msg.obj;
		}

		switch (msg.what) {
			case 10:
				tip = "可能网络有异常！";
				break;
			case 12:
				tip = "请求失败数据异常！";
				break;
			case 14:
				tip = "解析数据异常！";
				break;
			case 13:
				tip = "尚无数据！";
				break;
			case 11:// 获取订单详情数据成功
				// Result code 1 is rendered on screen. Any other code uses the server's message as
				// the toast text, and an empty message shows no toast.
				switch (oResult.getResultCode()) {
					case 1:
						if (oResult != null) {
							ResultObj result = oResult.getResultObj();
							if (result != null) {
								// The server's record replaces the one passed in through the
								// arguments, so later reads of fragment.account see the fresh
								// data.
								fragment.account = result.getShopCashout();
								AccountBean account = fragment.account;
								if (fragment.account != null) {
									// Audit type 3 shows 转账成功 in orange and draws the full
									// timeline through showSuccessState.
									if (account.getAuditType() == 3) {
										fragment.stateText.setTextColor(fragment.resources.getColor(R.color.orange));
										fragment.stateText.setText("转账成功");
										fragment.showSuccessState(account);
									} else if (account.getAuditType() == 2) {
										// Audit type 2: every point, line and step label turns red
										// through failColor. The state text ends red as well,
										// because the later setTextColor overrides the gray set
										// here.
										fragment.stateText.setTextColor(fragment.resources.getColor(R.color.gray));
										fragment.stateText.setText("转账失败");
										fragment.pointOne.setImageResource(R.drawable.point_fail);
										fragment.pointTwo.setImageResource(R.drawable.point_fail);
										fragment.pointThree.setImageResource(R.drawable.order_result_fail_pre);
										fragment.lineOne.setBackgroundColor(Color.parseColor(fragment.failColor));
										fragment.lineTwo.setBackgroundColor(Color.parseColor(fragment.failColor));
										fragment.cashStarText.setTextColor(Color.parseColor(fragment.failColor));
										fragment.cashMiddingText.setTextColor(Color.parseColor(fragment.failColor));
										fragment.cashEndText.setTextColor(Color.parseColor(fragment.failColor));
										fragment.stateText.setTextColor(Color.parseColor(fragment.failColor));
										fragment.cashEndText.setText(fragment.stateText.getText());
										fragment.cashStarDateText
												.setText(CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, account.getAddTime()));
										fragment.cashMiddingDateText
												.setText(CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, account.getAuditTime()));
										// With no transfer time (zero or negative), the end date
										// is estimated as the audit time plus 24*60*60*1000*3 =
										// 259,200,000 ms. For example, an audit time of
										// 1,700,000,000,000 gives 1,700,259,200,000.
										long time = account.getTransferTime();
										if (time <= 0) {
											time = account.getAuditTime() + 24 * 60 * 60 * 1000 * 3;
										}
										fragment.cashEndDateText
												.setText(CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, time) + "\n(预计时间)");
									} else if (account.getAuditType() == 0) {
										// Audit type 0: only step one is active and both lines use
										// inactiveColor. The later dates are made INVISIBLE, so
										// the layout keeps their space.
										fragment.stateText.setTextColor(Color.parseColor("#00A8FF"));
										fragment.stateText.setText("申请中");
										fragment.pointTwo.setImageResource(R.drawable.point_nor);
										fragment.pointThree.setImageResource(R.drawable.order_result_ok_nor);
										fragment.lineOne.setBackgroundColor(Color.parseColor(fragment.inactiveColor));
										fragment.lineTwo.setBackgroundColor(Color.parseColor(fragment.inactiveColor));
										fragment.cashMiddingText.setTextColor(fragment.resources.getColor(R.color.gray));
										fragment.cashEndText.setTextColor(fragment.resources.getColor(R.color.gray));
										fragment.cashStarDateText
												.setText(CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, account.getAddTime()));
										fragment.cashMiddingDateText.setVisibility(View.INVISIBLE);
										fragment.cashEndDateText.setVisibility(View.INVISIBLE);
									} else if (account.getAuditType() == 1) {
										// Audit type 1: steps one and two are active and step
										// three is pending. Its date is always the audit time plus
										// 3 days, whatever transfer time is present.
										fragment.stateText.setTextColor(Color.parseColor("#00A8FF"));
										fragment.stateText.setText("转账中");
										fragment.pointTwo.setImageResource(R.drawable.point_pre);
										fragment.pointThree.setImageResource(R.drawable.order_result_ok_nor);
										fragment.lineOne.setBackgroundColor(Color.parseColor(fragment.activeColor));
										fragment.lineTwo.setBackgroundColor(Color.parseColor(fragment.inactiveColor));
										fragment.cashMiddingText.setTextColor(Color.parseColor(fragment.activeColor));
										fragment.cashEndText.setTextColor(fragment.resources.getColor(R.color.gray));
										fragment.cashStarDateText
												.setText(CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, account.getAddTime()));
										fragment.cashMiddingDateText
												.setText(CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, account.getAuditTime()));
										fragment.cashEndDateText
												.setText(CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, (account.getAuditTime() + 24 * 60 * 60 * 1000 * 3)) + "\n(预计时间)");
									} else {
										// Any other audit type shows 申请失败 in gray but draws the
										// same timeline as type 3.
										fragment.stateText.setTextColor(fragment.resources.getColor(R.color.gray));
										fragment.stateText.setText("申请失败");
										fragment.showSuccessState(account);
									}

									// Shared by every audit type: the fee, the amount with a
									// leading minus sign, the creation time and the payout
									// account.
									fragment.poundageText.setText(String.format("手续费%1$s元", account.getTradeFee()));
									fragment.cashNumberText.setText("-" + account.getTrade());
									fragment.cashDateText.setText("创建时间："
											+ CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, account.getAddTime()));
									// Account type 1 is labelled 支付宝; every other value is
									// labelled 微信支付.
									fragment.cashAccountText.setText(String.format("提现到：%1$s账号：%2$s",
											account.getAccountType() == 1 ? "支付宝" : "微信支付", account.getAccountName()));
								}
							}
						}
						break;

					default:
						tip = oResult.getResultMsg();
						break;
				}
				break;

			default:
				break;
		}
		// Runs for every message code, closing the dialog opened in initEvent.
		fragment.dismissDialog();
		if (!TextUtils.isEmpty(tip)) {
			ToastUtils.show(fragment.context, tip);
		}
		// Returning false marks the message as not consumed, as Handler.Callback defines.
		return false;
	}
}
