/*
 * Draws the start page returned by the shopStartTemplatDetail request; a null result is ignored.
 */
package com.velriro.lxq.manager.fragment.starpage;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.StarPageBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class ShopStartCallback extends SimpleResultCallback {

	final StarPageEditFragment fragment;

	ShopStartCallback(StarPageEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(ResultObj resultObj, int key) {
		if (resultObj != null) {
			StarPageBean bean = resultObj.getShopStart();
			// Only the screen is updated; fragment.starPage keeps the argument bean, which submit
			// and reset read.
			fragment.showStarPage(bean);

		}
	}
}
