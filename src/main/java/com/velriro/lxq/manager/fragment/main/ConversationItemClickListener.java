/*
 * Opens a chat for the tapped conversation row in MessageFragment's list, passing the other side's
 * user name as the userId extra, and refuses a chat with the logged-in user.
 */
package com.velriro.lxq.manager.fragment.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.velriro.lxq.manager.ease.ChatUserManager;
import com.velriro.lxq.manager.ease.chat.ui.ChatActivity;
import com.easemob.chat.EMConversation;

final class ConversationItemClickListener implements AdapterView.OnItemClickListener {
    final MessageFragment fragment;
    final String selfChatTip;

    ConversationItemClickListener(MessageFragment fragment, String selfChatTip) {
        this.fragment = fragment;
        this.selfChatTip = selfChatTip;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list carries one header view, so list positions run one ahead of adapter positions:
        // tapping the first conversation gives position 1 and item 0.
        EMConversation conversation = fragment.conversationAdapter.getItem(position - 1);
        String userId = conversation.getUserName();

        // A conversation named after the current user only shows the tip that MessageFragment
        // passed in.
        if (userId.equals(ChatUserManager.getInstance().getCurrentUserName())) {
            Toast.makeText(fragment.getActivity(), selfChatTip, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
            intent.putExtra("userId", userId);
            fragment.startActivity(intent);
        }
    }
}
