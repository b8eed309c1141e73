/*
 * Binds one row of VipCardListFragment's card member list: avatar, nickname, card number, card
 * name, and a state line. The state line shows either an expired label or the card's end date.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.content.Context;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.VipCardMember;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ViewHolder;
import com.velriro.lxq.manager.widget.RoundedWebImageView;

final class VipCardAdapter3 extends AbsCommonAdapter {
    final VipCardListFragment owner;

    VipCardAdapter3(VipCardListFragment fragment, Context cxt){
        super(cxt, R.layout.vip_card_item);
        owner = fragment;
    }

    @Override
    public final void convert(ViewHolder helper, Object obj, int position) {
        final VipCardMember item = (VipCardMember) obj;
        // The avatar view is fetched with the fragment's itemLayoutParams, while the text views
        // are fetched with none.
        final RoundedWebImageView picView = (RoundedWebImageView) helper.getView(
                R.id.iv_pic, owner.itemLayoutParams);
        final TextView nameView = (TextView) helper.getView(R.id.tv_name,
                null);
        final TextView numView = (TextView) helper.getView(R.id.tv_card_num,
                null);
        final TextView cardNameView = (TextView) helper.getView(R.id.tv_card_name, null);
        final TextView cardStateView = (TextView) helper.getView(R.id.tv_card_state,
                null);

        AppTools.tools.setHeadPic(item.getMember().getHeadPic(), picView);
        nameView.setText(item.getMember().getNickname());

        // The card number gets a prefix, so cardNo "A1" becomes "NO：A1".
        numView.setText(String.format("NO：%1$s", item.getCardNo()));
        cardNameView.setText(item.getShopCard().getName());
        // Status 0 shows the expired label. Any other status shows validEnd formatted by
        // CommonUtils.getData.
        if(item.getStatus() == 0){
            cardStateView.setText("已过期");
        } else {
            cardStateView.setText(CommonUtils.mUtils.getData(item.getValidEnd()));
        }
    }
}
