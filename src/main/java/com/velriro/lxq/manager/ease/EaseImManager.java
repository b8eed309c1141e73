/*
 * Single chat-service entry point, built on the chat SDK, that logs users in and out, lists
 * conversations and fetches user profiles. Login and logout are synchronized on the one shared
 * instance, so they cannot interleave. Profile lookups run in a chain: loadUserProfile reads the
 * local store, UserInfoCallback calls fetchUserInfo, and the HTTP result reaches shopInfoHandler,
 * which saves the user and broadcasts a refresh.
 */
package com.velriro.lxq.manager.ease;

import android.support.v4.util.Pair;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.ResultCallback;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.ease.chat.user.ChatUserStore;
import com.velriro.lxq.manager.ease.chat.user.ChatUserUpdateCallback;
import com.velriro.lxq.manager.ease.chat.user.ChatUserUpdater;
import com.velriro.lxq.manager.ease.chat.user.NickUpdateTask;
import com.velriro.lxq.manager.ease.chat.user.UserInfoFetchCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.LibraryProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public final class EaseImManager implements ImService {

    /**
     * One handler is shared by every profile lookup; UserInfoCallback passes it to fetchUserInfo
     * as the result callback.
     */
    SimpleResultCallback shopInfoHandler = new ImUserInfoHandler(this);

    @Override
    public final synchronized void login2(String imUserName, String imPassword, String nick, EMCallBack callback) {
        // If any of the three values is empty, the caller gets onError with code 0 and no SDK
        // login is attempted; a null callback is allowed.
        if (CommonUtils.mUtils.isEmptys(imUserName) || CommonUtils.mUtils.isEmptys(imPassword) || CommonUtils.mUtils.isEmptys(nick)) {
            if (callback != null) {
                callback.onError(0, "\u6570\u636e\u4e0d\u80fd\u4e3anull");
            }
            return;
        }
        // Re-login is skipped only for the same user name while still logged in; a different name
        // goes on to a fresh SDK login.
        if (imUserName.equals(getCurrentUserName()) && ChatUserManager.getInstance().isLoggedIn()) {//已经登陆过环信
            LibraryProvider.getUtilLibrary().log("\u5df2\u7ecf\u767b\u5f55\u8fc7\u73af\u4fe1--------------");
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        // LoginCallback keeps the name and nick to record them once the SDK reports success, then
        // forwards the outcome to the caller.
        EMChatManager.getInstance().login(imUserName, imPassword, new LoginCallback(this, imUserName, nick, callback));
    }

    @Override
    public final void updateProfile(String nickName, String avatarUrl) {
        ChatUserStore userStore = ChatUserManager.getInstance().getUserStore();
        ChatUserUpdater updater = ChatUserUpdater.getInstance();
        NickUpdateTask task = new NickUpdateTask(userStore, nickName, avatarUrl);
        String currentUser = EMChatManager.getInstance().getCurrentUser();
        // The current user's record is fetched first; the nick and avatar task goes with the user
        // name to ChatUserUpdateCallback, which receives the fetch result.
        updater.fetchUser(currentUser, new ChatUserUpdateCallback(updater, task, currentUser));
    }

    @Override
    public final synchronized void logout2(boolean unbindDeviceToken, EMCallBack callback) {
        ChatUserManager chatUserManager = ChatUserManager.getInstance();
        // A failure while ending a call is only printed, so logout still goes ahead.
        try {
            EMChatManager.getInstance().endCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EMChatManager.getInstance().logout(unbindDeviceToken, new LogoutCallback(chatUserManager, callback));
    }

    @Override
    public final List<EMConversation> getConversations() {
        final Hashtable<String, EMConversation> chatUsers = EMChatManager.getInstance().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        // Hashtable methods lock on the table itself, so holding its monitor here keeps
        // synchronized changes out while its values are iterated.
        synchronized (chatUsers) {
            for (EMConversation conversation : chatUsers.values()) {
                // Only conversations that hold messages get a time key, so empty conversations are
                // left out of the result.
                if (0 != conversation.getAllMessages().size())
                    sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
            }
        }
        // If sorting throws, the error is printed and the list is returned in its unsorted order.
        try {
            // newest conversation first
            Collections.sort(sortList, new ConversationTimeComparator(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The time keys are dropped; conversations last active at 300, 100 and 200 come out in the
        // order 300, 200, 100.
        List<EMConversation> list = new ArrayList<>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    @Override
    public final String getCurrentUserName() {
        ChatUserManager chatUserManager = ChatUserManager.getInstance();
        // Returns null when there is no user manager instance.
        if (chatUserManager != null) {
            return chatUserManager.getCurrentUserName();
        }
        return null;
    }

    @Override
    public final void fetchUserInfo(String imUserName, ResultCallback callback) {
        ChatUserStore userStore = ChatUserManager.getInstance().getUserStore();

        List<OkHttpUtils.Param> pairs = new ArrayList<OkHttpUtils.Param>();
        // The user name is sent as the request parameter "imUserName", and the URL is built by
        // formatting EASE_URL with the endpoint name.
        pairs.add(new OkHttpUtils.Param("imUserName", imUserName));

        String url = String.format(OkHttpUtils.EASE_URL, "getIMUserInfo");

        // The GET runs asynchronously with the response parsed as GetResult; UserInfoFetchCallback
        // gets the user store and the caller's callback.
        OkHttpUtils.getInstance().getGetDelegate().getAsyn(url,
                new UserInfoFetchCallback(userStore, callback), pairs, GetResult.class, null);
    }

    @Override
    public final void loadUserProfile(final String imUserName) {
        ChatUserManager.getInstance().getUserStore();
        // When the store finds the user, UserInfoCallback starts the server lookup that ends in
        // shopInfoHandler.
        ChatUserStore.loadUser(imUserName, new UserInfoCallback(this));
    }

    /**
     * Private, so the instance held by InstanceHolder is the only one.
     */
    private EaseImManager() {
    }

    /**
     * Class initialisation of the holder creates INSTANCE on the first call to getInstance,
     * exactly once under JVM rules.
     */
    public static final class InstanceHolder {
        private static final EaseImManager INSTANCE = new EaseImManager();

        public static EaseImManager getInstance() {
            return INSTANCE;
        }
    }
}
