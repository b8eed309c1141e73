// Stand-in for the Easemob chat SDK: a small working chat client kept in memory (see chat/EMChatManager).
package com.easemob;

/** Result of an operation such as login or logout. */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
