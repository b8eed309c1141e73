/*
 * Handles the reply to a category-add request: shows a success toast, then calls loadCategories on
 * the owning fragment so its category list is fetched again.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class CateAddCallback2 extends SimpleResultCallback {
	final GoodsEditFragment owner;

	CateAddCallback2(GoodsEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(ResultObj resultObj, int errMsg) {
		// 添加成功后重新去查询一次最新的
		ToastUtils.show(owner.context, "恭喜分类添加成功！");
		owner.loadCategories();
	}
}
