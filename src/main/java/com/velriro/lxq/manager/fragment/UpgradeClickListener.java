/*
 * Upgrade button listener that opens ShopManagerActivity through the fragment's
 * startActivityWithType, always passing the fixed type 35.
 */
package com.velriro.lxq.manager.fragment;

import android.view.View;

import com.velriro.lxq.manager.ui.ShopManagerActivity;

/**
 * 类名：UpgradeClickListener
 * 描述：升级按钮点击监听器
 */
final class UpgradeClickListener implements View.OnClickListener{

    final ShopLevelFragment owner;
    UpgradeClickListener(ShopLevelFragment shopLevelFragment) {
        owner = shopLevelFragment;
    }

    @Override
    public final void onClick(View v) {
        owner.startActivityWithType(ShopManagerActivity.class,35);
    }
}
