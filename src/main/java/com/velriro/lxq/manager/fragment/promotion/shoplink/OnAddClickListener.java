/*
 * Appends a new row when the add button is clicked; passing null leaves the row's fields blank.
 */
package com.velriro.lxq.manager.fragment.promotion.shoplink;

import android.view.View;

/**
 * 链接添加按钮点击
 */
final class OnAddClickListener implements View.OnClickListener {
    final ShopLinkFragment fragment;

    OnAddClickListener(ShopLinkFragment shopLinkFragment) {
        fragment = shopLinkFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.addLinkRow(null);
    }
}
