/*
 * Fills a share item with the event selected in ActivityListFragment's menu when the share popup
 * requests share data.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.exteranal.sharesdk.InfoItem;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareManager;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;

final class ShareCallback4 implements SharePopup.ShareInfoListener {
    final ActivityListFragment owner;

    ShareCallback4(ActivityListFragment tcActivityFragment) {
        owner = tcActivityFragment;
    }

    @Override
    public final void onShareInfo(InfoItem infoItem) {
        ActivityBean activityBean = (ActivityBean) owner.menuProvider.getSelected();
        // Without a selected event the info item is left untouched.
        if (activityBean != null) {
            ShareManager.getInstance();
            ShareManager.fillEventParams(owner.context, activityBean, infoItem);
        }
    }
}
