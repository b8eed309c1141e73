package com.velriro.lxq.manager.ease.chat.user;

import com.easemob.EMValueCallBack;
import com.easemob.easeui.domain.EaseUser;
import com.velriro.lxq.manager.ease.ChatUserManager;
import com.velriro.lxq.manager.ease.chat.db.ConversationDao;

/**
 * The chat users' nicks and avatars kept on the device, the logged-in user's own included.
 */
public final class ChatUserStore {

    /** Hands callback the stored user userName, or null when none is stored. */
    public static void loadUser(String userName, EMValueCallBack<EaseUser> callback) {
        callback.onSuccess(new ConversationDao().find(userName));
    }

    public void saveUser(EaseUser user) {
        new ConversationDao().save(user);
    }

    /** Sets the nick of the logged-in user; without a logged-in user nothing is stored. */
    public void setNick(String nick) {
        String userName = ChatUserManager.getInstance().getCurrentUserName();
        if (userName == null) {
            return;
        }
        EaseUser user = new ConversationDao().find(userName);
        if (user == null) {
            user = new EaseUser(userName);
        }
        user.setNick(nick);
        saveUser(user);
    }
}
