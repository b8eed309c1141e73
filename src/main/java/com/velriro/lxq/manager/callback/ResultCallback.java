package com.velriro.lxq.manager.callback;

import com.velriro.lxq.manager.bean.ResultObj;

/**
 * One receiver can serve several requests. handlerCode tells it which request each callback
 * belongs to.
 */
public interface ResultCallback {


    /**
     * @param handlerCode Activity/Fragment 过滤识别Code
     */
    public void onSuccess(Object obj, int handlerCode);


    /**
     * @param handlerCode Activity/Fragment 过滤识别Code
     */
    public void onFailure(Object obj, int handlerCode);

    /**
     * @param handlerCode Activity/Fragment 过滤识别Code
     */
    public void onError(Object obj, int handlerCode);


    /**
     * @param handlerCode Activity/Fragment 过滤识别Code
     */
    public void onResult(ResultObj obj, int handlerCode);


}
