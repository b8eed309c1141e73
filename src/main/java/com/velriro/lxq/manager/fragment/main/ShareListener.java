/*
 * Supplies share content when the share popup asks for it. ShareManager fills the given InfoItem
 * from the current shop, which is read at the time of the request rather than when the listener
 * was created.
 */
package com.velriro.lxq.manager.fragment.main;

import com.velriro.lxq.manager.exteranal.sharesdk.InfoItem;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareManager;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;

final class ShareListener implements SharePopup.ShareInfoListener {

    final HomeFragment fragment;

    ShareListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShareInfo(InfoItem infoItem) {
        ShareManager.getInstance().fillShopParams(fragment.context, fragment.appContext.getCurrentShop(), infoItem);
    }
}
