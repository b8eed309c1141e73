/*
 * Hook that OkHttpHelper calls to close the caller's dialog when a request finishes.
 */
package com.velriro.lxq.manager.okhttp;

/**
 * 关闭对话框
 */

public interface DialogDimess {
    void dismissDialog();
}
