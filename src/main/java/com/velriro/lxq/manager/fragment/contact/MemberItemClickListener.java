/*
 * Opens a chat with the tapped contact after three checks, each ending in a toast when it fails.
 * The current shop must have an IM user name, the contact must have one, and that name must differ
 * from the signed-in IM user. Only then is ChatActivity started with the contact's name as the
 * "userId" extra.
 */
package com.velriro.lxq.manager.fragment.contact;

import android.content.Intent;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.ease.EaseImManager;
import com.velriro.lxq.manager.ease.chat.ui.ChatActivity;
import com.velriro.lxq.manager.exteranal.letterview.LetterListView;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

final class MemberItemClickListener implements LetterListView.LetterSelectListener {
    final MemberContactFragment fragment;

    MemberItemClickListener(MemberContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLetterSelected(int position) {
        if (CommonUtils.mUtils.isEmptys(fragment.appContext.getCurrentShop().getImUserName())) {
            ToastUtils.show(fragment.context, "本餐厅暂无聊天权限");
        } else {
            // position indexes memberAdapter, which the callback installed together with this
            // listener over the same sorted list.
            String uName = ((Member) fragment.memberAdapter.getItem(position)).getImUserName();
            if (CommonUtils.mUtils.isEmptys(uName)) {
                ToastUtils.show(fragment.context, fragment.getResources().getString(R.string.no_registration_without_permission));
            } else if (uName.equals(EaseImManager.InstanceHolder.getInstance().getCurrentUserName())) {
                ToastUtils.show(fragment.context, fragment.getResources().getString(R.string.Cant_chat_with_yourself));
            } else {
                Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
                intent.putExtra("userId", uName);
                fragment.startActivity(intent);
            }
        }
    }
}
