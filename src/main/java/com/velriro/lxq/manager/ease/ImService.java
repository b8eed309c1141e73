/*
 * Operations the app uses for chat: login and logout reported through SDK callbacks, profile
 * update, the conversation list, profile lookups by chat user name, and reading the current user.
 */
package com.velriro.lxq.manager.ease;

import com.easemob.EMCallBack;
import com.easemob.chat.EMConversation;
import com.velriro.lxq.manager.callback.ResultCallback;

import java.util.List;

public interface ImService {

    void fetchUserInfo(String imUserName, ResultCallback resultCallback);

    void login2(String imUserName, String imPassword, String nick, EMCallBack callback);

    void updateProfile(String nickName, String avatarUrl);

    void logout2(boolean unbindDeviceToken, EMCallBack callback);

    List<EMConversation> getConversations();

    void loadUserProfile(String imUserName);

    String getCurrentUserName();
}
