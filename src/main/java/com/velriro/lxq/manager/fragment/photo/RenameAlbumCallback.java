/*
 * After a rename succeeds, sets the name of the album at the fragment's selectedPosition to
 * selectedAlbumName, which onResult stored before posting, instead of reloading the list.
 */
package com.velriro.lxq.manager.fragment.photo;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class RenameAlbumCallback extends SimpleResultCallback {
    final PhotoAlbumFragment fragment;

    RenameAlbumCallback(PhotoAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResultObj resultObj, int requestCode) {
        fragment.adapter.getPhoto(fragment.selectedPosition).setName(fragment.selectedAlbumName);
        fragment.adapter.selectedPosition = -1;
        // Redraws the renamed tile, using the fragment's position because the adapter's was just
        // reset.
        fragment.adapter.refreshItem(fragment.selectedPosition);
        ToastUtils.showToast(fragment.context, "恭喜修改相册名称成功");
    }
}
