package com.velriro.lxq.manager.fragment.main;

import com.velriro.lxq.manager.bean.ResultObj;

final class ShopInfoUiRunnable implements Runnable {

    final ShopInfoCallback callback;

    final ResultObj result;

    ShopInfoUiRunnable(ShopInfoCallback callback, ResultObj result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        callback.fragment.netHelper.log("获取餐厅信息成功");
        // Marks the current shop as present (true) before updateStats fills in the views from
        // the result.
        callback.fragment.updateShopState(callback.fragment.appContext.getCurrentShop(), true);
        HomeFragment.updateStats(callback.fragment, result);
    }
}
