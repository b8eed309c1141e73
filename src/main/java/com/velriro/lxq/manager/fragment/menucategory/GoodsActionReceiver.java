/*
 * Listens for two local broadcasts on behalf of the goods fragment. One reloads its goods list
 * through refresh(); the other empties the fragment's selected-goods map and redraws the adapter
 * so every tick clears.
 */
package com.velriro.lxq.manager.fragment.menucategory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class GoodsActionReceiver extends BroadcastReceiver {
    final MenuCategoryGoodsFragment owner;

    GoodsActionReceiver(MenuCategoryGoodsFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action;

        if (intent != null) {
            action = intent.getAction();

            // A null intent is ignored, and any action other than these two does nothing.
            if (action.equals("com.velriro.zjs.shopmanager.action.refresh.menu.list")) { //刷新列表
                owner.refresh();

            } else if (action.equals("com.velriro.zjs.shopmanager.action.refresh.menu.list.sel")) { //刷新选中状态
                //清除已选商品
                owner.selectedGoods.clear();
                owner.goodsAdapter.notifyDataSetChanged();
            }
        }
    }

}
