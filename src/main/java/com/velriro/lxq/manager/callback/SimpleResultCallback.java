package com.velriro.lxq.manager.callback;

import com.velriro.lxq.manager.bean.ResultObj;

/**
 * All four callbacks do nothing, so a subclass overrides only the ones it needs.
 */
public abstract class SimpleResultCallback implements ResultCallback {

    @Override
    public void onSuccess(Object obj, int handlerCode) {}
    @Override
    public void onResult(ResultObj obj, int handlerCode) {}

    @Override
    public void onFailure(Object obj, int handlerCode) {}

    @Override
    public void onError(Object obj, int handlerCode) {}



}
