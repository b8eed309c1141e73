/*
 * Turns a photo URL from the drag grid adapter into the URL built by
 * CommonUtils.mUtils.getLXQ_SJURL, using the host's current shop id.
 */
package com.velriro.lxq.manager.fragment.news;

import com.velriro.lxq.manager.adapter.GoodsDragGridViewShowOtherAdapter;
import com.velriro.lxq.manager.utils.CommonUtils;

final class ImageUrlResolver implements GoodsDragGridViewShowOtherAdapter.PhotoUrlResolver {
	final NewsEditFragment host;

	ImageUrlResolver(NewsEditFragment host) {
		this.host = host;
	}

	@Override
	public final String resolve(String url) {
		return CommonUtils.mUtils.getLXQ_SJURL(url, host.appContext.getShopId());
	}
}
