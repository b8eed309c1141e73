package com.velriro.lxq.manager.fragment.starpage;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

/**
 * Passes the style list response to StyleBrowserFragment.showStyles; a null result is
 * ignored.
 */
final class PageListCallback extends SimpleResultCallback {
    private final StyleBrowserFragment owner;

    PageListCallback(StyleBrowserFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResult(ResultObj result, int code) {
        if (result != null) {
            owner.showStyles(result);
        }
    }
}
