package com.velriro.lxq.manager.ease;

import com.easemob.easeui.domain.EaseUser;
import com.velriro.lxq.manager.ease.chat.db.ConversationDao;

/**
 * Run in the background after a chat login: gives the logged-in user a stored row with the login
 * nick if it has none yet, then asks the server for the user's name and avatar, which
 * ImUserInfoHandler stores.
 */
final class NickUpdateRunnable implements Runnable {

    final ChatUserManager chatUserManager;

    final String nick;

    NickUpdateRunnable(ChatUserManager chatUserManager, String nick) {
        this.chatUserManager = chatUserManager;
        this.nick = nick;
    }

    @Override
    public void run() {
        String userName = chatUserManager.getCurrentUserName();
        if (userName == null) {
            return;
        }
        if (new ConversationDao().find(userName) == null) {
            EaseUser user = new EaseUser(userName);
            user.setNick(nick);
            chatUserManager.saveUser(user);
        }
        EaseImManager manager = EaseImManager.InstanceHolder.getInstance();
        manager.fetchUserInfo(userName, manager.shopInfoHandler);
    }
}
