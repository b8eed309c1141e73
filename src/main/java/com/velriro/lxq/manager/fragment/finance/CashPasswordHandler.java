/*
 * Turns the reply to the cash password save request into user feedback. Message 11 carries the
 * server result: result code 1 opens a success dialog and any other code shows the server's
 * message. Messages 10, 12, 13 and 14 show fixed network or data error texts. In every case the
 * loading dialog is dismissed.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.widget.ToastUtils;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

final class CashPasswordHandler implements Handler.Callback {
	private final CashPasswordFragment fragment;

	CashPasswordHandler(CashPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		GetResult result = null;
		String error = null;
		if (msg != null && msg.obj != null)
			result = (GetResult) msg.obj;

		switch (msg.what) {
			case 11:
				switch (result.getResultCode()) {
					// Result code 1 opens a success dialog targeted at the fragment; its OK button
					// calls onPositiveButtonClicked, which finishes the activity.
					case 1:
						SimpleDialogFragment.createBuilder(fragment.activity, fragment.getChildFragmentManager())
								.setCancelableOnTouchOutside(
										false).setTitle("提示")
								.setMessage("恭喜，提现密码修改成功！")
								.setPositiveButtonText("确定")
								.setCancelableOnTouchOutside(false)
								.setTargetFragment(fragment, 23222).show();
						break;
					default:
						error = result.getResultMsg();
						break;
				}
				break;
			case 10:
				error = "可能网络有异常！";
				break;
			case 12:
				error = "请求失败数据异常！";
				break;
			case 13:
				error = "尚无数据！";
				break;
			case 14:
				error = "解析数据异常！";
				break;
		}
		// Runs for every message, including unknown codes, so the loading dialog never stays open.
		fragment.dismissDialog();
		if (!TextUtils.isEmpty(error))
			ToastUtils.show(fragment.context, error);
		// Returning false lets the Handler also run its own handleMessage.
		return false;
	}

}
