/*
 * Fills the share content for the invite code screen when the share popup asks for it. Until an
 * invite code has been loaded, the InfoItem is left untouched.
 */
package com.velriro.lxq.manager.fragment.destribution;

import com.velriro.lxq.manager.exteranal.sharesdk.InfoItem;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareManager;

final class InviteShareListener implements SharePopup.ShareInfoListener {
        private final DestributionInviteCodeActivity activity;

    InviteShareListener(DestributionInviteCodeActivity destributionInviteCodeActivity) {
            this. activity = destributionInviteCodeActivity;
        }

        @Override
        public void onShareInfo(InfoItem info) {
            if (null != activity.code) {
                ShareManager.getInstance().fillShopParams(activity.self, activity.appContext.getShop(), info);
                // info.title is read after fillShopParams has filled info, so these two lines must
                // stay in this order. The title is the first format argument and the invite code
                // is the second.
                info.content = String.format("%1$s邀请您成为他的分销商,点击输入验证码“%2$s”,激活吧!", info.title, activity.code);
                // The head path and the source link get the same value, which points at the shop's
                // validation page for the current shop id.
                info.headPath = info.sourceUrl = "http://m.shop.example/wap/shop/membranch/toValidate?shopId=" + activity.appContext.getShop().getId();
            }
        }
    }
