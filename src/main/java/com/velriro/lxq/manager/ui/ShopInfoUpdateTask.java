/*
 * Runnable that copies the current shop's logo, VIP level and name into the shop detail views;
 * when there is no current shop, they stay unchanged.
 */
package com.velriro.lxq.manager.ui;

import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;

final class ShopInfoUpdateTask implements Runnable {
	final ShopDetailActivity activity;

	ShopInfoUpdateTask(ShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Commonbean bean = activity.appContext.getCurrentShop();
		if (bean != null) {
			// The logo address is built from both the logo value and the shop id.
			ImageLoaderUtil.displayBig(CommonUtils.mUtils.getLXQ_SJURL(bean.getLogo(), bean.getId()), activity.logoView);
			// The level gets a V prefix, so level 3 shows as V3 in both views.
			activity.shopLevelView.setText("V" + bean.getVipLevel());
			activity.levelLabelView.setHint("V" + bean.getVipLevel());
			activity.shopNameView.setText(bean.getShopName());
		}
	}
}
