package com.velriro.lxq.manager.ease.chat.user;

import com.easemob.easeui.domain.EaseUser;

/**
 * Writes a new nick and avatar into the logged-in user's stored row; ChatUserUpdateCallback sets
 * the row before running it.
 */
public final class NickUpdateTask implements Runnable {

    final ChatUserStore userStore;

    final String nick;

    final String avatar;

    EaseUser user;

    public NickUpdateTask(ChatUserStore userStore, String nick, String avatar) {
        this.userStore = userStore;
        this.nick = nick;
        this.avatar = avatar;
    }

    @Override
    public void run() {
        user.setNick(nick);
        user.setAvatar(avatar);
        userStore.saveUser(user);
    }
}
