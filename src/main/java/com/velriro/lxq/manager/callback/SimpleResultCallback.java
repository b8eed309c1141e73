package com.velriro.lxq.manager.callback;

import com.velriro.lxq.manager.bean.ResultObj;

/**
 * The callbacks do nothing, except that a success carrying a ResultObj is handed on to onResult,
 * so a subclass overrides only the ones it needs.
 */
public abstract class SimpleResultCallback implements ResultCallback {

    @Override
    public void onSuccess(Object obj, int handlerCode) {
        if (obj instanceof ResultObj) onResult((ResultObj) obj, handlerCode);
    }
    @Override
    public void onResult(ResultObj obj, int handlerCode) {}

    @Override
    public void onFailure(Object obj, int handlerCode) {}

    @Override
    public void onError(Object obj, int handlerCode) {}



}
