/*
 * Resolves a photo url for the grid adapter by handing it to CommonUtils.mUtils.getLXQ_YHJURL,
 * together with the current shop id converted to a string.
 */
package com.velriro.lxq.manager.fragment.activity;

import com.velriro.lxq.manager.adapter.GoodsDragGridViewShowOtherAdapter.PhotoUrlResolver;
import com.velriro.lxq.manager.utils.CommonUtils;

final class EditActivityUrlResolver implements PhotoUrlResolver {
	final EventEditFragment fragment;

	EditActivityUrlResolver(EventEditFragment event) {
		fragment = event;
	}

	@Override
	public final String resolve(String url) {
		return CommonUtils.mUtils.getLXQ_YHJURL(url, fragment.appContext.getShopId() + "");
	}
}
