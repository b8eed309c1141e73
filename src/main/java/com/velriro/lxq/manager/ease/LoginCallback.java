/*
 * SDK login callback created by EaseImManager.login2. On success it records the user name, tells
 * the cache and user managers about the login, and updates the nick both at once and on
 * TaskExecutor. It then reports success to the caller; progress and errors are passed on to the
 * caller's callback when one was given.
 */
package com.velriro.lxq.manager.ease;

import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.velriro.lxq.manager.ease.chat.cache.ChatCacheManager;
import com.velriro.lxq.manager.ease.chat.user.ChatUserStore;
import com.velriro.lxq.manager.ease.chat.user.ChatUserUpdater;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.LibraryProvider;
import com.velriro.lxq.manager.utils.TaskExecutor;

final class LoginCallback implements EMCallBack {

    final EaseImManager manager;

    final String imUserName;

    final String nick;

    final EMCallBack callback;

    LoginCallback(EaseImManager manager, String imUserName, String nick, EMCallBack callback) {
        this.manager = manager;
        this.imUserName = imUserName;
        this.nick = nick;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // save current user
        String imUserName = ChatUserManager.getInstance().currentUserName = this.imUserName;
        ChatCacheManager.getInstance();
        ChatCacheManager.onUserLogin(imUserName);

        ChatUserManager.getInstance().onLogin();
        String currentNick = nick;
        //更新nick
        if (CommonUtils.mUtils.isEmptys(currentNick)) {
            // An empty nick is replaced by a fixed placeholder string.
            currentNick = "\u672a\u77e5";
        }

        boolean updateSuccess = false;
        final ChatUserManager chatUserManager = ChatUserManager.getInstance();
        if (!TextUtils.isEmpty(currentNick)) {
            ChatUserStore chatUserStore = ChatUserManager.getInstance().getUserStore();
            String trimmedNick = currentNick.trim();
            ChatUserUpdater.getInstance();
            // The trimmed nick (for example "  shop " becomes "shop") is sent at once, and the
            // local store's nick changes only if that call reports success.
            updateSuccess = ChatUserUpdater.updateNick(trimmedNick);
            if (updateSuccess) {
                chatUserStore.setNick(trimmedNick);
            }
            // Runs whatever the outcome above, and gets the untrimmed nick.
            TaskExecutor.getInstance().execute(new NickUpdateRunnable(chatUserManager, currentNick));
        }

        // A failed nick update is only logged; the caller still gets onSuccess because the login
        // itself succeeded.
        if (!updateSuccess) {
            LibraryProvider.getUtilLibrary().log("\u66f4\u65b0\u6635\u79f0\u5931\u8d25\uff01");
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onProgress(int progress, String status) {
        if (callback != null) {
            callback.onProgress(progress, status);
        }
    }

    @Override
    public void onError(int code, String message) {
        // The error is passed to the caller first and logged afterwards.
        if (callback != null) {
            callback.onError(code, message);
        }
        LibraryProvider.getUtilLibrary().log("\u767b\u5f55\u73af\u4fe1\u5931\u8d25\uff01");
    }
}
