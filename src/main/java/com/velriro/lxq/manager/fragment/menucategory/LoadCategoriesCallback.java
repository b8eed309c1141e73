/*
 * Fills the category list from the load reply, or puts a retry prompt in the empty view when the
 * reply carries no categories.
 */
package com.velriro.lxq.manager.fragment.menucategory;

import com.velriro.lxq.manager.bean.MenuCategoryBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

import java.util.List;

final class LoadCategoriesCallback extends SimpleResultCallback {
    final MenuCategoryFragment fragment;

    LoadCategoriesCallback(MenuCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(ResultObj obj, int requestCode) {
        // A null reply leaves the list and the empty view untouched.
        if (obj != null) {
            List<MenuCategoryBean> list = obj.getGoodsCateList();
            if (list != null && list.size() > 0) {
                fragment.adapter.addData(list, false);
            } else {
                // 设置没有数据时的提示
                fragment.listLoader.showMessage("暂无数据,点击刷新", 0);
            }
        }
    }
}
