/*
 * Share panel callback for the shop detail screen; it fills the share item from the current shop
 * through the ShareManager singleton's fillShopParams.
 */
package com.velriro.lxq.manager.ui;

import com.velriro.lxq.manager.exteranal.sharesdk.InfoItem;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareManager;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;

final class ShopShareCallback implements SharePopup.ShareInfoListener {
	final ShopDetailActivity activity;

	ShopShareCallback(ShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onShareInfo(InfoItem item) {
		ShareManager.getInstance().fillShopParams(activity.self, activity.appContext.getCurrentShop(), item);
	}
}
