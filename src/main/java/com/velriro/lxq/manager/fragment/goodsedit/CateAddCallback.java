/*
 * Shows a fixed success toast for a category-add reply, then asks the owning fragment to reload
 * its menu categories.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class CateAddCallback extends SimpleResultCallback {
    final GoodsEditFragment2 owner;

    CateAddCallback(GoodsEditFragment2 goodsEditFragment2) {
        this.owner = goodsEditFragment2;
    }

    @Override
    public final void onResult(ResultObj resultObj, int code) {
        ToastUtils.show(this.owner.context, "恭喜分类添加成功！");
        // Reloading after the toast refreshes the owner's category list so that it includes the
        // newly added entry.
        this.owner.loadMenuCategories();
    }
}
