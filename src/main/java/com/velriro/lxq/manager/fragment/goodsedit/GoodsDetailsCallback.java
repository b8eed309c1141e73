/*
 * Takes the goods details from a result, stores them in the owner's goodsBean and hands the same
 * object to showGoodsDetail; null results are ignored.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class GoodsDetailsCallback extends SimpleResultCallback {
	final GoodsEditFragment owner;

	GoodsDetailsCallback(GoodsEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(ResultObj resultObj, int errMsg) {
		if (resultObj != null) {

			owner.goodsBean = resultObj.getGoodsDetails();
			GoodsEditFragment.showGoodsDetail(owner, owner.goodsBean);
		}
	}
}
