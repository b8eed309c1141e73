package com.velriro.lxq.manager.okhttp;

/**
 * 给用户提示使用
 */

public interface ShowHint {
    //显错误提示
    void showError(String msg);
    //没有联网网络提示
    void showErrorNet();
    //解析失败异常
    void showErrorParse();
}
