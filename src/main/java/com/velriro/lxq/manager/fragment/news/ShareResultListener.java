/*
 * Passes the share target chosen in the popup, together with the notice currently selected in the
 * presenter, to the presenter's createShareListener.
 */
package com.velriro.lxq.manager.fragment.news;

import com.velriro.lxq.manager.exteranal.sharesdk.InfoItem;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;

final class ShareResultListener implements SharePopup.ShareInfoListener {
    final ShopNewsFragment fragment;

    ShareResultListener(ShopNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShareInfo(InfoItem infoItem) {
        fragment.presenter.createShareListener(fragment.presenter.getSelected(), infoItem);
    }
}
