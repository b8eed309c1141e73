// Stand-in for the Easemob chat SDK: a small working chat client kept in memory (see chat/EMChatManager).
package com.easemob;

/** Result of an operation that yields a value. */
public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
