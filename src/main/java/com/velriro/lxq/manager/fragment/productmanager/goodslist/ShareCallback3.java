/*
 * Fills the share popup's item from the goods held by the fragment's menu provider, through
 * ShareManager.fillGoodsUrlParams. With nothing selected, the item is left unchanged.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.exteranal.sharesdk.InfoItem;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareManager;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;

final class ShareCallback3 implements SharePopup.ShareInfoListener {
    final GoodsListFragment owner;

    ShareCallback3(GoodsListFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onShareInfo(InfoItem item) {
        Commonbean commonbean = (Commonbean) owner.menuProvider.getSelected();
        if (commonbean != null) {
            ShareManager.getInstance();
            ShareManager.fillGoodsUrlParams(owner.context, commonbean, item);
        }

    }
}
