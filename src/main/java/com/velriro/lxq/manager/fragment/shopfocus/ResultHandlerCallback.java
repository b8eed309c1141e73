/*
 * Handles messages posted to ShopFocusFragment's handler. It turns each code into a toast text and
 * applies follow or unfollow results to the list. Every message, matched or not, closes the
 * loading dialog. A toast appears only when a text was chosen, so unmatched codes show nothing. It
 * returns false for every message.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.widget.ToastUtils;

final class ResultHandlerCallback implements Handler.Callback {
	final ShopFocusFragment fragment;

	ResultHandlerCallback(ShopFocusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		String message = null;

		switch (msg.what) {

		case 10:
			message = "可能网络有异常！";
			break;
		case 14:
			message = "解析数据异常！";
			break;
		case 12:
			message = "请求失败数据异常！";
			break;
		case 13:
			message = "尚无数据！";
			// Code 13 also passes true through setRefreshing to the adapter's clearData.
			fragment.setRefreshing(true);
			break;

		case 20:
			message = "还未选择或创建餐厅！";
			break;

		case 5002:
			GetResult result2 = (GetResult) msg.obj;
			switch (result2.getResultCode()) {
			case 1:
				message = "取消关注成功";
				// Type 1 drops the row and resets position to -1. Type 2 keeps the row, sets its
				// value to 1, redraws the list and broadcasts the refresh action.
				if (fragment.type == 1) {
					fragment.adapter7.remove(fragment.position);
					fragment.position = -1;
				} else if (fragment.type == 2) {
					fragment.adapter7.getItem(fragment.position)
							.setIsConcernShop("1");
					fragment.adapter7.notifyDataSetChanged();
					LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(
							new Intent("com.velriro.zjs.shopmanager.action.refresh.shop.focus"));
				}

				break;
			default:
				message = result2.getResultMsg();
				break;
			}
			 break;
			case 5003:
				 GetResult result3 = (GetResult) msg.obj;

				 switch (result3.getResultCode()) {
				case 1:
					message = "关注成功";
					// updateFocusState writes 2 into the row at fragment.position and broadcasts
					// the refresh action.
					fragment.updateFocusState("2");
					break;

				default:
					message = result3.getResultMsg();
					break;
				}

				 break;
		default:

			break;
		}

		fragment.dismissLoadingDialog();
		if (!TextUtils.isEmpty(message)) {
			ToastUtils.show(fragment.context, message);
		}
		return false;
	}

}
