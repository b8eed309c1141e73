/*
 * Applies a rename locally once the reply arrives: sets pendingName on the selected category and
 * redraws the list without reloading from the server.
 */
package com.velriro.lxq.manager.fragment.menucategory;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class UpdateCallback extends SimpleResultCallback {
    final MenuCategoryFragment fragment;

    UpdateCallback(MenuCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(ResultObj obj, int requestCode) {
        // pendingName was stored in onResult just before the request, and selectedBean in onClick
        // when the edit button was tapped.
        fragment.selectedBean.setName(fragment.pendingName);
        fragment.adapter.notifyDataSetChanged();
        ToastUtils.showToast(fragment.context, "恭喜分类修改成功！");
    }
}
