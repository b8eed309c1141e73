/*
 * Handles a tap on a shop row. It records the shop as selected in the fragment, redraws the list
 * so the check mark moves, saves the shop into the user info, and then starts the switch through
 * getData2.
 */
package com.velriro.lxq.manager.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.utils.LoginHelper;

final class ShopItemClickListener implements AdapterView.OnItemClickListener {
    private final ExchangeShopFragment fragment;

    ShopItemClickListener(ExchangeShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedShop = fragment.adapter.getItem(position);
        fragment.shopId = fragment.selectedShop.getId();
        // shopId must be updated before this redraw, because the adapter chooses the selected
        // drawable by comparing shopId with each item's id.
        fragment.adapter.notifyDataSetChanged();
        // 保存切换选中的餐厅信息
        fragment.appContext.userInfo.setShopInfo(fragment.selectedShop);
        LoginHelper.mHelp.saveUserInfoState(fragment.appContext.userInfo, fragment. appContext);
        fragment.getData2();
    }
}
