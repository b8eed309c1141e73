/*
 * Handles the reply to the add-category request sent from MenuCategoryFragment.onResult: shows a
 * success toast, then reloads the whole category list so the new entry appears.
 */
package com.velriro.lxq.manager.fragment.menucategory;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class AddCallback extends SimpleResultCallback {
    final MenuCategoryFragment fragment;

    AddCallback(MenuCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(ResultObj obj, int requestCode) {
        ToastUtils.showToast(fragment.context, "恭喜分类添加成功！");
        fragment.loadCategories();
    }
}
