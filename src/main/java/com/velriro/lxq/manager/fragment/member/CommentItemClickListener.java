/*
 * Reads the IM user name of the tapped comment and, after two checks, starts ChatActivity with
 * that name in the "userId" extra.
 */
package com.velriro.lxq.manager.fragment.member;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.CommentBean;
import com.velriro.lxq.manager.ease.ChatUserManager;
import com.velriro.lxq.manager.ease.chat.ui.ChatActivity;
import com.velriro.lxq.manager.utils.CommonUtils;

/**
 * Opens an IM chat with the member who wrote the tapped comment.
 */
final class CommentItemClickListener implements AdapterView.OnItemClickListener {

    final MemberCommentFragment fragment;

    CommentItemClickListener(MemberCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        // The list position is lowered by one before the adapter lookup, so list position 1 reads
        // adapter item 0; the fragment's onIndexChanged uses adapter positions without this shift.
        CommentBean comment = (CommentBean) fragment.adapter10.getItem(position - 1);
        String mUserId = comment.getImUserName();
        // Checked in order: no IM name gives the no-permission toast, a name equal to the
        // logged-in chat user gives the cannot-chat-with-yourself toast, and only another member's
        // name reaches the intent.
        if (CommonUtils.mUtils.isEmptys(mUserId)) {
            Toast.makeText(fragment.getActivity(), "该用户暂无聊天权限", Toast.LENGTH_SHORT).show();
        } else if (mUserId.equals(ChatUserManager.getInstance().getCurrentUserName())) {
            Toast.makeText(fragment. getActivity(), fragment. getResources().getString(R.string.Cant_chat_with_yourself), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
            intent.putExtra("userId", mUserId);
            fragment.startActivity(intent);
        }
    }
}
