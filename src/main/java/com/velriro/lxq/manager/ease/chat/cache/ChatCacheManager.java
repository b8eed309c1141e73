package com.velriro.lxq.manager.ease.chat.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.shop.manager.AppContext;

/**
 * Remembers across restarts which chat user was last logged in, until logout.
 */
public final class ChatCacheManager {

    private static final ChatCacheManager INSTANCE = new ChatCacheManager();

    private static final String KEY_USER = "user";

    private ChatCacheManager() {
    }

    public static ChatCacheManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return AppContext.getInstance().getSharedPreferences("chat_cache", Context.MODE_PRIVATE);
    }

    public static void onUserLogin(String userName) {
        prefs().edit().putString(KEY_USER, userName).apply();
    }

    /** The last logged-in chat user, or null after logout. */
    public String getUserName() {
        return prefs().getString(KEY_USER, null);
    }

    public void clear() {
        prefs().edit().remove(KEY_USER).apply();
    }
}
