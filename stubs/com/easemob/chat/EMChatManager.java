// Plain stand-in for the Easemob chat SDK: no chat service behind it.
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.util.Hashtable;

/**
 * Chat client. There is no chat server here: login reports failure, so no user is ever logged
 * in; logout has no session to end and reports success; sending a message and updating the nick
 * report failure; no message arrives, so there are no conversations and nothing unread.
 */
public class EMChatManager {
    /** Error code given when a call needs the chat server. */
    static final int ERROR_NO_SERVICE = -1;

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
    private String currentUser;

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public void login(String userName, String password, EMCallBack callback) {
        if (callback != null) {
            callback.onError(ERROR_NO_SERVICE, "no chat service on this machine");
        }
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The logged-in user name, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    /** Ends a voice or video call; no call can be in progress here. */
    public void endCall() {
    }

    /** Messages not yet read, over all conversations: none arrive here. */
    public int getUnreadMsgsCount() {
        return 0;
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        return conversations;
    }

    /** The conversation with userName, or a new empty one when there is none. */
    public EMConversation getConversation(String userName) {
        EMConversation conversation = conversations.get(userName);
        return conversation != null ? conversation : new EMConversation(userName, false);
    }

    /** Sending needs the chat server: reports failure. */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        if (callback != null) {
            callback.onError(ERROR_NO_SERVICE, "no chat service on this machine");
        }
    }

    /** The nick shown in push notifications is kept by the chat server: not updated here. */
    public boolean updateCurrentUserNick(String nick) {
        return false;
    }

    public boolean deleteConversation(String userName, boolean isGroup, boolean deleteMessages) {
        return conversations.remove(userName) != null;
    }
}
