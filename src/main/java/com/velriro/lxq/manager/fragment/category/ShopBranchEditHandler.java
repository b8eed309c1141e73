/*
 * Handles replies to the branch submit request. On result code 1 it broadcasts the local refresh
 * action that ShopBranchListFragment registers for, then finishes the hosting activity. Other
 * result codes and the transport failure codes each become a toast message.
 */
package com.velriro.lxq.manager.fragment.category;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.widget.ToastUtils;

final class ShopBranchEditHandler implements Handler.Callback {
	final ShopBranchEditFragment fragment;

	ShopBranchEditHandler(ShopBranchEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		String errorMsg = null;
		switch (msg.what) {
		case 11:
			GetResult result25 = (GetResult) msg.obj;
			switch (result25.getResultCode()) {
			case 1:
				errorMsg = result25.getResultMsg();
				Intent refresh = new Intent(
						"com.velriro.zjs.shopmanager.action.refresh.otherShops");
				LocalBroadcastManager.getInstance(fragment.context)
						.sendBroadcast(refresh);
				fragment.activity.finish();
				break;
			default:
				errorMsg = result25.getResultMsg();
				break;
			}
			break;
		case 14:
			errorMsg = "解析数据异常！";
			break;
		case 12:
			errorMsg = "请求失败数据异常！";
			break;
		case 10:
			errorMsg = "可能网络有异常！";
			break;
		case 13:
			errorMsg = "尚无数据！";
			break;
		case 20:
			errorMsg = "还未选择或创建餐厅";
			break;
		default:
			break;
		}

		// The dialog is closed for every message, success or failure; returning false lets the
		// Handler run its own handleMessage as well.
		fragment.dismissDialog();
		if (!TextUtils.isEmpty(errorMsg))
			ToastUtils.show(fragment.context, errorMsg);

		return false;
	}
}
