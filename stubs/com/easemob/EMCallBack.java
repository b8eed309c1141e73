// Plain stand-in for the Easemob chat SDK: no chat service behind it.
package com.easemob;

/** Result of an operation such as login or logout. */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
