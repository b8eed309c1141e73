/*
 * Handles the goods save reply: broadcasts a local refresh of the shop goods list, stores the
 * returned id on submitBean, building it first if absent, and passes the bean to a
 * BeanActionListener activity as action 4.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.BeanActionListener;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

/**
 * 功能描述: 商品上传<br>
 */
final class GoodsSaveCallback2 extends SimpleResultCallback {
	final GoodsEditFragment owner;

	GoodsSaveCallback2(GoodsEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(ResultObj resultObj, int errMsg) {
		// Sent before the null check, so listeners refresh even when no result object arrives.
		Intent i = new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_goods");
		LocalBroadcastManager.getInstance(owner.context).sendBroadcast(i);

		if (resultObj != null) {
			int goodsId = resultObj.getGoodsId();
			if (goodsId >= 0) {

				// Building a new bean reads the first showPhotos entry, so that list must hold at
				// least one photo here.
				if (owner.submitBean == null) {
					owner.submitBean = new Commonbean();
					owner.submitBean.setPic(owner.showPhotos.get(0).getLocalPhotoName());
					owner.submitBean.setName(owner.nameEdit.getText().toString());
					owner.submitBean.setShopId("" + owner.appContext.getShopId());
				}

				owner.submitBean.setId(goodsId);
			}

			if (owner.activity instanceof BeanActionListener) {
				((BeanActionListener) owner.activity).onBeanAction(4, owner.submitBean);
			}
		}
	}
}
