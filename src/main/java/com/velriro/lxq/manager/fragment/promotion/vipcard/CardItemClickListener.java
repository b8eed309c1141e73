/*
 * Opens the member detail screen when a row of the VIP card member list is tapped, passing the
 * tapped card along with a title.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.VipCardMember;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.CommonUtils;

final class CardItemClickListener implements AdapterView.OnItemClickListener {
    final VipCardListFragment owner;

    CardItemClickListener(VipCardListFragment fragment){
        owner = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is shifted down by one before indexing memberAdapter, so tapping
        // position 1 opens adapter item 0.
        final VipCardMember card = (VipCardMember) owner.memberAdapter.getItem(position - 1);
        String title = card.getMember().getNickname();
        // A blank nickname falls back to a fixed title.
        if (CommonUtils.mUtils.isEmptys(title))
            title = "会员信息";
        owner.startActivityWithTitle(ShopManagerActivity.class, 69, title, card);
    }
}
