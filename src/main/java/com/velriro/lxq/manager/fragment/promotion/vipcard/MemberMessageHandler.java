/*
 * Turns server replies for the member detail screen into screen updates and toasts. Each request
 * from VipCardMemberFragment carries a what code: 11 for the detail fetch, 5003 for the end-date
 * change and 5004 for the card change. The reply's GetResult arrives in msg.obj, and a result code
 * of 1 counts as success. On success the fragment's shared fields are read or replaced. Otherwise
 * the server message is chosen, or a fixed text for codes 10, 12, 13 and 14. Every message
 * dismisses the fragment's loading dialog before any toast is shown.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.widget.ToastUtils;

final class MemberMessageHandler implements Handler.Callback {

	final VipCardMemberFragment fragment;

	MemberMessageHandler(VipCardMemberFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		String str = null;
		GetResult result = null;
		if (msg != null && msg.obj != null)
			result = (GetResult) msg.obj;
		switch (msg.what) {
		case 11:
			switch (result.getResultCode()) {
			case 1:
				if (result != null) {
					ResultObj obj2 = result.getResultObj();
					if (obj2 != null) {
						// Replacing fragment.member matters later, because the date and card
						// updates read its id and validStart.
						fragment.member = obj2.getMemCardInfo();
						fragment.showMember(fragment.member);
					}
				}
				break;
			default:
				str = result.getResultMsg();
				break;
			}
			break;
		case 5003:
			switch (result.getResultCode()) {
			case 1:
				str = "使用时间修改成功";
				// The new range keeps the member's original start and ends at fragment.endTime,
				// which onResult set before posting the request.
				fragment.cardDateView.setText(VipCardMemberFragment.formatDateRange(fragment.member.getValidStart(), "" + fragment.endTime));
				// VipCardListFragment registers for this action in loadInitialData, so its
				// receiver hears about the edit.
				LocalBroadcastManager.getInstance(fragment.context)
						.sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.vip.card.member.msg"));
				break;
			default:
				str = result.getResultMsg();
				break;
			}
			break;
		case 5004:
			switch (result.getResultCode()) {
			case 1:
				str = "持卡修改成功";
				fragment.cardNameView.setText(fragment.selectedCard.getName());
				LocalBroadcastManager.getInstance(fragment.context)
						.sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.vip.card.member.msg"));
				break;
			default:
				str = result.getResultMsg();
				break;
			}
			break;
		case 10:
			str = "可能网络有异常！";
			break;
		case 12:
			str = "请求失败数据异常！";
			break;
		case 13:
			str = "尚无数据！";
			break;
		case 14:
			str = "解析数据异常！";
			break;
		default:
			break;
		}
		fragment.dismissDialog();
		if (!TextUtils.isEmpty(str))
			ToastUtils.show(fragment.context, str);
		return false;
	}
}
