package com.velriro.lxq.manager.ease;

import android.content.Context;

import com.easemob.easeui.domain.EaseUser;
import com.velriro.lxq.manager.ease.chat.cache.ChatCacheManager;
import com.velriro.lxq.manager.ease.chat.user.ChatUserStore;

/**
 * The chat session on this device: which chat user is logged in, and the store of the chat
 * users' nicks and avatars.
 */
public final class ChatUserManager {

    private static ChatUserManager instance;

    /** The logged-in chat user; LoginCallback sets it, logout and releaseUser clear it. */
    String currentUserName;

    private boolean loggedIn;

    private ChatUserStore userStore;

    private ChatUserManager() {
    }

    public static synchronized ChatUserManager getInstance() {
        if (instance == null) {
            instance = new ChatUserManager();
        }
        return instance;
    }

    /** Called once at app start: opens the user store and takes back the last logged-in user. */
    public void init(Context context) {
        userStore = new ChatUserStore();
        currentUserName = ChatCacheManager.getInstance().getUserName();
    }

    public ChatUserStore getUserStore() {
        return userStore;
    }

    public String getCurrentUserName() {
        return currentUserName;
    }

    /** True after a chat login in this run, until logout or releaseUser. */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    void onLogin() {
        loggedIn = true;
    }

    public void saveUser(EaseUser user) {
        userStore.saveUser(user);
    }

    /** Forgets the session in memory; the stored users stay. */
    public void releaseUser() {
        currentUserName = null;
        loggedIn = false;
    }
}
