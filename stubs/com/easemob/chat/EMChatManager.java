// Stand-in for the Easemob chat SDK: a small working chat client kept in memory, no chat server behind it.
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Chat client, in memory. login makes the user current and reports success; logout clears it.
 * Each user's conversations are kept apart, one per other user, made on first use and kept from
 * then on. sendMessage stamps the time and the sender (the current user), appends the message to
 * the conversation with its recipient and reports success. deliver is how another user's message
 * arrives, as the chat server hands it to the logged-in user: appended to the conversation with
 * its sender, unread. Nothing here marks a message read (the app calls no such member).
 */
public class EMChatManager {

    private static final EMChatManager INSTANCE = new EMChatManager();

    /** Each user's conversations by the other user's name; under null those made with no user logged in. */
    private final Map<String, Hashtable<String, EMConversation>> users = new HashMap<String, Hashtable<String, EMConversation>>();
    private volatile String currentUser;
    private String nick;

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public void login(String userName, String password, EMCallBack callback) {
        currentUser = userName;
        callback.onSuccess();
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        currentUser = null;
        callback.onSuccess();
    }

    /** The logged-in user name, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    /** Ends a voice or video call; no call can be in progress here. */
    public void endCall() {
    }

    /** Messages not yet read, over all the current user's conversations. */
    public int getUnreadMsgsCount() {
        Hashtable<String, EMConversation> all = getAllConversations();
        int count = 0;
        synchronized (all) {
            for (EMConversation conversation : all.values()) {
                count += conversation.unread;
            }
        }
        return count;
    }

    /** The current user's conversations by the other user's name. */
    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        Hashtable<String, EMConversation> all = users.get(currentUser);
        if (all == null) {
            users.put(currentUser, all = new Hashtable<String, EMConversation>());
        }
        return all;
    }

    /** The conversation with userName, the same one each time. */
    public EMConversation getConversation(String userName) {
        Hashtable<String, EMConversation> all = getAllConversations();
        synchronized (all) {
            EMConversation conversation = all.get(userName);
            if (conversation == null) {
                all.put(userName, conversation = new EMConversation(userName, false));
            }
            return conversation;
        }
    }

    public void sendMessage(EMMessage message, EMCallBack callback) {
        message.msgTime = System.currentTimeMillis();
        message.from = currentUser;
        getConversation(message.to).getAllMessages().add(message);
        callback.onSuccess();
    }

    /** A text message from user from arriving for the logged-in user, as the chat server delivers it. */
    public void deliver(String from, String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, currentUser);
        message.msgTime = System.currentTimeMillis();
        message.from = from;
        EMConversation conversation = getConversation(from);
        conversation.getAllMessages().add(message);
        conversation.unread++;
    }

    /** Keeps the nick that the chat service shows for the current user. */
    public boolean updateCurrentUserNick(String nick) {
        this.nick = nick;
        return true;
    }

    public boolean deleteConversation(String userName, boolean isGroup, boolean deleteMessages) {
        return getAllConversations().remove(userName) != null;
    }
}
