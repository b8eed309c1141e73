/*
 * Applies network replies for ShopFocusFragment2, reached through the fragment's WeakHandler.
 * Codes 10, 12, 13, 14 and 20 choose a fixed toast text, and 13 also clears the list. Codes 5002
 * and 5003 read a GetResult: result code 1 updates the list, and any other code shows the server
 * message. The loading dialog is dismissed for every message.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.widget.ToastUtils;

final class ShopFocusMessageHandler implements Handler.Callback {

	final ShopFocusFragment2 fragment;

	ShopFocusMessageHandler(ShopFocusFragment2 fragment) {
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
			msgTxt = "\u8fd8\u672a\u9009\u62e9\u6216\u521b\u5efa\u5e97\u94fa\uff01";
			break;
		case 5002:
			GetResult result1 = (GetResult) msg.obj;
			switch (result1.getResultCode()) {
			case 1:
				msgTxt = "\u53d6\u6d88\u5173\u6ce8\u6210\u529f";
				// After an unfollow, list type 1 drops the row and clears selectedPosition so that
				// index is not reused; type 2 keeps the row and sets its value to 1.
				if (fragment.listType == 1) {
					fragment.adapter9.remove(fragment.selectedPosition);
					fragment.selectedPosition = -1;
				} else if (fragment.listType == 2) {
					fragment.updateFocusState("1");
				}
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
