/*
 * After a delete succeeds, clears the adapter's selectedPosition, removes the album at the
 * fragment's stored selectedPosition from the grid at once, then reloads the list from the server.
 */
package com.velriro.lxq.manager.fragment.photo;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class DeleteAlbumCallback extends SimpleResultCallback{
    final PhotoAlbumFragment fragment;
    DeleteAlbumCallback(PhotoAlbumFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onResult(ResultObj resultObj, int requestCode) {
        fragment.adapter.selectedPosition=-1;
        fragment.adapter.removeItem(fragment.selectedPosition);
        fragment.loadData();
        ToastUtils.showToast(fragment.context, "恭喜相册删除成功");
    }
}
