/*
 * Fills share details when the share popup asks for them. It uses the item currently held by the
 * fragment's menu and fills nothing if no item is selected. It reads itemMenu directly, which is
 * created on the first row tap.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import com.velriro.lxq.manager.bean.LimitimeBean;
import com.velriro.lxq.manager.exteranal.sharesdk.InfoItem;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareManager;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;

final class LimitimeShareListener implements SharePopup.ShareInfoListener {
    private final LimitimeListFragment fragment;

    LimitimeShareListener(LimitimeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShareInfo(InfoItem info) {
        LimitimeBean shareItem = fragment.itemMenu.selectedItem;
        if (shareItem != null) {
            ShareManager.getInstance().fillLimitParams(fragment.context, shareItem, info);
        }
    }
}
