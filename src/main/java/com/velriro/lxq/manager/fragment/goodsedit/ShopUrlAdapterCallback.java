/*
 * Turns a photo name into the string returned by getLXQ_YHJURL, passing the name together with the
 * owner's shop id as text.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import com.velriro.lxq.manager.adapter.GoodsDragGridViewShowOtherAdapter;
import com.velriro.lxq.manager.utils.CommonUtils;

final class ShopUrlAdapterCallback implements GoodsDragGridViewShowOtherAdapter.PhotoUrlResolver {
	final GoodsEditFragment owner;

	ShopUrlAdapterCallback(GoodsEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public final String resolve(String photoName) {
		return CommonUtils.mUtils.getLXQ_YHJURL(photoName,
				"" + owner.appContext.getShopId());
	}
}
