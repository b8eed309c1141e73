/*
 * Handles the reply to the delete request sent from onPositiveButtonClicked by dropping the row
 * from the adapter instead of reloading the list.
 */
package com.velriro.lxq.manager.fragment.menucategory;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class DeleteCallback extends SimpleResultCallback {
    final MenuCategoryFragment fragment;

    DeleteCallback(MenuCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(ResultObj obj, int requestCode) {
        // selectedPosition is set in onClick and read again here, so it must not change between
        // the confirm dialog and this reply.
        fragment.adapter.remove(fragment.selectedPosition);
        ToastUtils.showToast(fragment.context, "恭喜分类删除成功！");
    }
}
