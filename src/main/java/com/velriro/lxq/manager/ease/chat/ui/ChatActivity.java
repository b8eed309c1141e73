/*
 * Shows the user name as the title at first, then replaces it with the stored nick if one exists.
 * The message list is an ArrayAdapter over the chat SDK conversation's messages. Send trims the
 * input and sends only non-empty text. Success or failure comes back through SDK callbacks, which
 * touch views only inside runOnUiThread.
 */
package com.velriro.lxq.manager.ease.chat.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.ui.EaseBaseActivity;
import com.shop.manager.R;
import com.velriro.lxq.manager.ease.chat.user.ChatUserStore;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

/**
 * 聊天页: the messages of the conversation with the chat user in the "userId" extra, and sending
 * text to that user. The title is the user's stored nick, else the user name.
 */
public class ChatActivity extends EaseBaseActivity implements View.OnClickListener {

    private String toChatUsername;
    private EMConversation conversation;
    private ArrayAdapter<EMMessage> messageAdapter;
    private EditText inputText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Every later step uses this name: the title, the conversation lookup and the left/right
        // choice for each row.
        toChatUsername = getIntent().getStringExtra("userId");

        final TextView title = (TextView) findViewById(R.id.common_title);
        // The user name stays as the title when no nick is stored.
        title.setText(toChatUsername);
        // loadUser calls back at once on this thread, so setText inside the callback runs on the
        // main thread before onCreate goes on. loadUser never calls onError, which is why that
        // method is left empty.
        ChatUserStore.loadUser(toChatUsername, new EMValueCallBack<EaseUser>() {
            @Override
            public void onSuccess(EaseUser user) {
                // A null user means no stored row, and a null nick means none was saved. In both
                // cases the title keeps the user name.
                if (user != null && user.getNick() != null) {
                    title.setText(user.getNick());
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
            }
        });
        findViewById(R.id.common_left_one).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        inputText = (EditText) findViewById(R.id.edt_input);

        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        // The adapter starts from the list that getAllMessages returns for this conversation.
        messageAdapter = new MessageAdapter(conversation);
        ListView listView = (ListView) findViewById(R.id.mListView);
        listView.setAdapter(messageAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_left_one) {
            finish();
        } else if (v.getId() == R.id.btn_send) {
            // Trimmed first, so input of only spaces, for example "   ", becomes "" and nothing is
            // sent.
            String content = inputText.getText().toString().trim();
            if (content.length() > 0) {
                sendText(content);
            }
        }
    }

    /** The input is cleared once the message is sent; on failure it stays for another try. */
    private void sendText(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // Views are touched only inside runOnUiThread, so both callbacks work on whichever thread
        // the SDK calls them.
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        inputText.setText("");
                        // Redraws the list so the sent message shows up.
                        messageAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(int code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The toast shows a fixed string; the SDK's error code and message are not
                        // shown.
                        ToastUtils.show(ChatActivity.this, getString(R.string.chat_send_fail));
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /** One row per message: the other user's on the left, mine on the right. */
    private final class MessageAdapter extends ArrayAdapter<EMMessage> {

        MessageAdapter(EMConversation conversation) {
            // The layout resource 0 is never inflated, because getView is overridden and builds
            // its own rows.
            super(ChatActivity.this, 0, conversation.getAllMessages());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView only when it is a TextView and otherwise makes a new one, so
            // every row is a plain TextView.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            // Converts 10dp to pixels on each call and applies it to all four sides.
            int padding = DensityUtils.dpToPx(getContext(), 10);
            row.setPadding(padding, padding, padding, padding);
            EMMessage message = getItem(position);
            // Messages whose sender is toChatUsername sit on the left. All other messages,
            // including the ones sent from here, sit on the right.
            row.setGravity(toChatUsername.equals(message.getFrom()) ? Gravity.LEFT : Gravity.RIGHT);
            // A message with no body shows as an empty row.
            row.setText(message.getBody() != null ? message.getBody().getMessage() : "");
            return row;
        }
    }
}
