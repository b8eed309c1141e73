/*
 * Opens a chat with the member shown in MemberDetailFragment when its send button is tapped. It
 * reads the member that MemberDetailResponseHandler stores on the fragment, so a tap does nothing
 * until a response has arrived. An empty IM user name, or one equal to EaseImManager's current
 * user name, shows a toast instead of opening the chat.
 */
package com.velriro.lxq.manager.fragment.list;

import android.content.Intent;
import android.view.View;

import com.shop.manager.R;
import com.velriro.lxq.manager.ease.chat.ui.ChatActivity;
import com.velriro.lxq.manager.ease.EaseImManager;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

final class ChatClickListener implements View.OnClickListener {

	final MemberDetailFragment fragment;

	ChatClickListener(MemberDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// member stays null until the first successful detail response, so early taps are silently
		// ignored.
		if (null != fragment.member) {
			String userName = fragment.member.getImUserName();
			if (CommonUtils.mUtils.isEmptys(userName)) {
				ToastUtils.showToast(fragment.context, fragment.getResources()
						.getString(R.string.no_registration_without_permission));
				return;
			}
			if (userName.equals(EaseImManager.InstanceHolder.getInstance().getCurrentUserName())) {
				ToastUtils.showToast(fragment.context, fragment.getResources().getString(R.string.Cant_chat_with_yourself));
				return;
			}
			// 进入聊天页面
			Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
			// The IM user name is sent, not the member id, and the opened activity must read it
			// under this same key.
			intent.putExtra("userId", userName);
			fragment.startActivity(intent);
		}
	}
}
