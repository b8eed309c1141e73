// Plain stand-in for the Easemob chat SDK: no chat service behind it.
package com.easemob;

/** Result of an operation that yields a value. */
public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
