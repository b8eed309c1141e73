/*
 * Handles a successful add-album request: reloads the album list from the server so the new album
 * appears, then shows a success toast.
 */
package com.velriro.lxq.manager.fragment.photo;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

 final class AddAlbumCallback extends SimpleResultCallback {
    final PhotoAlbumFragment fragment;

    AddAlbumCallback(PhotoAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResultObj result, int requestCode) {
        fragment.loadData();
        ToastUtils.showToast(fragment.context, "恭喜相册添加成功");
    }
}
