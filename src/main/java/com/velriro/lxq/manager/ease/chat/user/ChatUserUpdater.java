package com.velriro.lxq.manager.ease.chat.user;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.easeui.domain.EaseUser;
import com.velriro.lxq.manager.utils.TaskExecutor;

/**
 * Updates the logged-in user's profile: the nick on the chat service, and the stored nick and
 * avatar (fetchUser, then NickUpdateTask).
 */
public final class ChatUserUpdater {

    private static final ChatUserUpdater INSTANCE = new ChatUserUpdater();

    private ChatUserUpdater() {
    }

    public static ChatUserUpdater getInstance() {
        return INSTANCE;
    }

    /** Gives the chat service the nick it shows in push notifications; true when it took it. */
    public static boolean updateNick(String nick) {
        return EMChatManager.getInstance().updateCurrentUserNick(nick);
    }

    /**
     * Reads the stored user userName off the main thread and hands it, or null, to callback.
     * Without a user name (no chat login) it reports an error.
     */
    public void fetchUser(final String userName, final EMValueCallBack<EaseUser> callback) {
        if (userName == null) {
            callback.onError(0, "no chat user logged in");
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ChatUserStore.loadUser(userName, callback);
            }
        });
    }
}
