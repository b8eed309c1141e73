package com.velriro.lxq.manager.okhttp;

/**
 *
 * SwipeRefreshLayout列表用的
 */

public interface SwipeRefresh {

    /**
     * 获取刷新类型 上拉 下拉
     */
    int getIsLoadType(boolean isSuccess);

    /**
     * 是否可以再次上拉
     */
    void isLoadMore(int maxCount);


    /**
     * 关闭拉动
     */
    void swipeRefreshFinish();

}
