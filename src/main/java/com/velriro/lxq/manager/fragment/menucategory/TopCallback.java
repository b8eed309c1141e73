/*
 * Handles the top reply: moves the selected row to the first position at once, then reloads the
 * list from the server and shows a success toast.
 */
package com.velriro.lxq.manager.fragment.menucategory;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class TopCallback extends SimpleResultCallback {
    final MenuCategoryFragment fragment;

    TopCallback(MenuCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(ResultObj obj, int requestCode) {
        // Uses selectedPosition and selectedBean set before the confirm dialog; the same bean is
        // inserted again at index 0.
        fragment.adapter.remove(fragment.selectedPosition);
        fragment.adapter.addItemData(fragment.selectedBean, 0, true);
        fragment.loadCategories();
        ToastUtils.showToast(fragment.context, "恭喜分类置顶成功！");
    }
}
