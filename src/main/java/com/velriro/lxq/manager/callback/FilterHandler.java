/*
 * Base class for filters that read a ViewGroup of items into request params; both methods return
 * false until a subclass overrides them.
 */
package com.velriro.lxq.manager.callback;

import android.content.Context;
import android.view.ViewGroup;

import com.velriro.lxq.manager.okhttp.OkHttpUtils;

import java.util.List;

public abstract class FilterHandler {

    /**
     * Stays null unless a subclass assigns it.
     */
    public String[] labels = null;

    public boolean filter(Context context, ViewGroup items, List<OkHttpUtils.Param> params) {
        return false;
    }

    public boolean validate(Context context, ViewGroup items, List<OkHttpUtils.Param> params) {
        return false;
    }
}
