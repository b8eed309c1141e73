package com.velriro.lxq.manager.ease;

import com.easemob.EMCallBack;
import com.velriro.lxq.manager.ease.chat.cache.ChatCacheManager;

/**
 * Finishes logout2: once the chat service has logged out, the session is forgotten here too, then
 * the caller (which may be null) is told.
 */
final class LogoutCallback implements EMCallBack {

    final ChatUserManager chatUserManager;

    final EMCallBack callback;

    LogoutCallback(ChatUserManager chatUserManager, EMCallBack callback) {
        this.chatUserManager = chatUserManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        chatUserManager.releaseUser();
        ChatCacheManager.getInstance().clear();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError(int code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    @Override
    public void onProgress(int progress, String status) {
        if (callback != null) {
            callback.onProgress(progress, status);
        }
    }
}
