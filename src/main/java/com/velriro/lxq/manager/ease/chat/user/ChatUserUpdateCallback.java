package com.velriro.lxq.manager.ease.chat.user;

import com.easemob.EMValueCallBack;
import com.easemob.easeui.domain.EaseUser;
import com.velriro.lxq.manager.utils.LibraryProvider;

/**
 * Receives the logged-in user's stored row from ChatUserUpdater.fetchUser and runs the update
 * task on it; with no row yet a new one is made for the user.
 */
public final class ChatUserUpdateCallback implements EMValueCallBack<EaseUser> {

    final NickUpdateTask task;

    final String currentUser;

    public ChatUserUpdateCallback(ChatUserUpdater updater, NickUpdateTask task, String currentUser) {
        this.task = task;
        this.currentUser = currentUser;
    }

    @Override
    public void onSuccess(EaseUser user) {
        task.user = user != null ? user : new EaseUser(currentUser);
        task.run();
    }

    @Override
    public void onError(int error, String errorMsg) {
        LibraryProvider.getUtilLibrary().log("\u66f4\u65b0\u7528\u6237\u8d44\u6599\u5931\u8d25\uff1a" + errorMsg);
    }
}
