/*
 * Handles replies to this list's delete (what 5002) and set-default (what 5004) requests, plus the
 * shared failure codes. On result code 1 it updates the adapter, and it shows the resulting
 * message.
 */
package com.velriro.lxq.manager.fragment.category;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.OtherShops;
import com.velriro.lxq.manager.widget.ToastUtils;

final class ShopBranchListHandler implements Handler.Callback {
	final ShopBranchListFragment fragment;

	ShopBranchListHandler(ShopBranchListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		String errorMsg = null;
		switch (msg.what) {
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
		case 5004:
			GetResult result5004 = (GetResult) msg.obj;
			switch (result5004.getResultCode()) {
			case 1:
				// The tapped row becomes the new default and the row at defaultPosition the old
				// one; either is skipped if getItem gives null. notifyDataSetChanged rebinds the
				// rows, so the adapter records the new defaultPosition.
				OtherShops o1 = fragment.adapter13.getItem(fragment.selectedPosition);
				OtherShops o2 = fragment.adapter13.getItem(fragment.defaultPosition);
				if(o1 != null) o1.setIsDefault(1);
				if(o2 != null) o2.setIsDefault(0);
				fragment.adapter13.notifyDataSetChanged();
				errorMsg = "设置默认分店成功！";
				break;
			default:
				errorMsg = result5004.getResultMsg();
				break;
			}
			break;
		case 5002:
			GetResult result5002 = (GetResult) msg.obj;
			switch (result5002.getResultCode()) {
			case 1:
				// Removes the row at the tapped position, the same row whose id was sent in the
				// delete request.
				fragment.adapter13.remove(fragment.selectedPosition);
				errorMsg = "删除分店成功！";
				break;
			default:
				errorMsg = result5002.getResultMsg();
				break;
			}
			break;
		}

		fragment.dismissLoadingDialog();
		if (!TextUtils.isEmpty(errorMsg))
			ToastUtils.show(fragment.context, errorMsg);
		return false;
	}
}
