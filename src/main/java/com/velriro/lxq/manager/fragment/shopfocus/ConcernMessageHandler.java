/*
 * Turns reply messages for ShopSearchFragment into a toast text and fragment updates. Codes 10,
 * 12, 13, 14 and 20 each pick a fixed text, and 13 also clears the list through
 * setRefreshing(true). Codes 5002 and 5003 carry a GetResult whose result code decides between a
 * fixed success text with list changes and the server's own message. Every message, known or not,
 * ends by dismissing the loading dialog.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.widget.ToastUtils;

final class ConcernMessageHandler implements Handler.Callback {

	final ShopSearchFragment fragment;

	ConcernMessageHandler(ShopSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		String msgTxt = null;
		switch (msg.what) {
		case 10:
			msgTxt = "\u53ef\u80fd\u7f51\u7edc\u6709\u5f02\u5e38\uff01";
			break;
		case 12:
			msgTxt = "\u8bf7\u6c42\u5931\u8d25\u6570\u636e\u5f02\u5e38\uff01";
			break;
		case 13:
			msgTxt = "\u5c1a\u65e0\u6570\u636e\uff01";
			fragment.setRefreshing(true);
			break;
		case 14:
			msgTxt = "\u89e3\u6790\u6570\u636e\u5f02\u5e38\uff01";
			break;
		case 20:
			msgTxt = "\u8fd8\u672a\u9009\u62e9\u6216\u521b\u5efa\u9910\u5385\uff01";
			break;
		case 5002:
			// For 5002 and 5003, msg.obj must hold a GetResult; a null obj makes getResultCode
			// throw.
			GetResult result1 = (GetResult) msg.obj;
			switch (result1.getResultCode()) {
			case 1:
				msgTxt = "\u53d6\u6d88\u5173\u6ce8\u6210\u529f";
				fragment.onConcernCancelled();
				break;
			default:
				msgTxt = result1.getResultMsg();
				break;
			}
			break;
		case 5003:
			GetResult result2 = (GetResult) msg.obj;
			switch (result2.getResultCode()) {
			case 1:
				msgTxt = "\u5173\u6ce8\u6210\u529f";
				fragment.updateFocusState("2");
				// Removes the row at fragment.position, then sets it to -1 so a later reply cannot
				// act on the same index.
				fragment.adapter8.remove(fragment.position);
				fragment.position = -1;
				break;
			default:
				msgTxt = result2.getResultMsg();
				break;
			}
			break;
		default:
			break;
		}
		fragment.dismissLoadingDialog();
		if (!TextUtils.isEmpty(msgTxt))
			ToastUtils.show(fragment.context, msgTxt);
		return false;
	}

}
