/*
 * Contract that receives a parsed response and forwards it to a ResultCallback with a type.
 */
package com.velriro.lxq.manager.okhttp;

import com.velriro.lxq.manager.callback.ResultCallback;

/**
 * 数据回调onSuccess方法用
 */

public interface ResultSuccess {
    void resultSuccessParse(Object cacheObject, ResultCallback callback,int type);
}
