/*
 * Reports the result of the shop-update request. The loading dialog is dismissed each time, and
 * any message is shown as a toast. On success it sends a local refresh broadcast carrying the name
 * currently in the name field, so listeners can update the shop name. Other result codes show the
 * server's message, and the transport error codes map to fixed texts.
 */
package com.velriro.lxq.manager.fragment.category;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.widget.ToastUtils;

final class UpdateShopHandlerCallback implements Handler.Callback {
	final ShopManagerFragment fragment;

	UpdateShopHandlerCallback(ShopManagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		String toastStr = null;
		switch (msg.what) {
			case 11:
				GetResult result = (GetResult) msg.obj;
				// Result code 1 is success. Any other code shows the server's message text.
				switch (result.getResultCode()) {
					case 1:
						toastStr = "更新餐厅信息成功！";
						Intent intent = new Intent("com.velriro.zjs.shopmanager.action.refresh.shopMsg");
						String stringExtra = fragment.nameEdit.getText().toString();
						if (stringExtra != null)
							/**返回餐厅名*/
							intent.putExtra("name", stringExtra);
						LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(intent);
						break;

					default:
						toastStr = result.getResultMsg();
						break;
				}
				break;

			// Message types not listed leave toastStr null, so only the dialog is dismissed.
			case 20:
				toastStr = "还未选择或创建餐厅";
				break;
			case 10:
				toastStr = "可能网络有异常！";
				break;
			case 13:
				toastStr = "尚无数据！";
				break;
			case 14:
				toastStr = "解析数据异常！";
				break;
			case 12:
				toastStr = "请求失败数据异常！";
				break;
		}

		this.fragment.dismissDialog();
		// Empty server messages are not toasted.
		if (!TextUtils.isEmpty(toastStr)) {
			ToastUtils.show(this.fragment.context, toastStr);
		}
		return false;
	}
}
