/*
 * After a move-to-top succeeds, reloads the album list so the new order comes from the server,
 * clears the adapter's selectedPosition and shows a success toast.
 */
package com.velriro.lxq.manager.fragment.photo;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class MoveAlbumCallback extends SimpleResultCallback {
    final PhotoAlbumFragment fragment;

    MoveAlbumCallback(PhotoAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResultObj result, int requestCode) {
        fragment.loadData();
        fragment.adapter.selectedPosition = -1;
        ToastUtils.showToast(fragment.context, "恭喜相册置顶成功");
    }
}
