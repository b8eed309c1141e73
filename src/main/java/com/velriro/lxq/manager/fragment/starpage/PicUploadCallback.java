/*
 * Receives a successful picture upload from UploadCallback and passes the returned value to
 * BgChangeFragment.showUploadResult as the picture URL, with success true.
 */
package com.velriro.lxq.manager.fragment.starpage;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class PicUploadCallback extends SimpleResultCallback {
    final BgChangeFragment fragment;

    PicUploadCallback(BgChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResultObj data, int hashCode) {

        fragment.showUploadResult(true, data.getRetVal());
    }
}
