package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.exteranal.sharesdk.InfoItem;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareManager;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareUtils;

final class ShareCallback3 implements ShareManager.ShareInfoListener {
    final GoodsListFragment owner;

    ShareCallback3(GoodsListFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onShareInfo(InfoItem item) {
        Commonbean commonbean = (Commonbean) owner.menuProvider.getSelected();
        if (commonbean != null) {
            ShareUtils.getInstance();
            ShareUtils.fillGoodsUrlParams(owner.context, commonbean, item);
        }

    }
}
