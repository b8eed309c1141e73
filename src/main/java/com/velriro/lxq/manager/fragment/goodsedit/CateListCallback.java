/*
 * Copies the category list from a result into the owning fragment's menuCategories; a null result
 * leaves the earlier list in place.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class CateListCallback extends SimpleResultCallback {
	final GoodsEditFragment owner;

	CateListCallback(GoodsEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(ResultObj resultObj, int errMsg) {
		if (resultObj != null) {
			owner.menuCategories = resultObj.getGoodsCateList();
		}
	}
}
