/*
 * Supplies share content when the fragment's SharePopup asks for it, by handing the presenter's
 * currently selected bean and the InfoItem to ShareManager to fill.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.exteranal.sharesdk.InfoItem;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareManager;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;

final class ShareCallback implements SharePopup.ShareInfoListener {
    private final ZTEventListFragment fragment;

    ShareCallback(ZTEventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShareInfo(InfoItem info) {
        final ActivityBean bean = (ActivityBean) fragment.presenter.getSelected();
        // Without a selection, the InfoItem is left as the popup passed it.
        if (bean != null)
            ShareManager.getInstance().fillActivityParams(fragment.context, bean, info);
    }
}
