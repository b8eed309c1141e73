/*
 * Handles the move-to-top response. On result code 1 it clears the adapter's selected position,
 * reloads page 0 and shows a toast; any other response, including null, is ignored.
 */
package com.velriro.lxq.manager.fragment.photo;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class MoveTopCallback extends SimpleResultCallback {
    MoveTopCallback(PictureManagerFragment fragment) {
        this.owner = fragment;
    }

    final PictureManagerFragment owner;

    @Override
    public void onSuccess(Object time, int result) {
        GetResult gete = (GetResult)time;
        if(gete != null && (gete).getResultCode() == 1) {
            owner.photoAdapter.selectedPosition = -1;
            owner.loadPage(0);
            ToastUtils.show(owner.context, "恭喜图片置顶成功");
        }
    }
}
