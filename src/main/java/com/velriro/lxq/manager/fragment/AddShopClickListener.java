/*
 * Opens the AddShop_Edt activity when clicked, starting it from the shop-list fragment held by the
 * given ShopListRequestCallback and using that fragment's context.
 */
package com.velriro.lxq.manager.fragment;

import android.content.Intent;
import android.view.View;

import com.velriro.lxq.manager.ui.AddShop_Edt;

final class AddShopClickListener implements View.OnClickListener {
    private final ShopListRequestCallback callback;

    AddShopClickListener(ShopListRequestCallback callback) {

        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        callback.fragment.startActivity(new Intent(callback.fragment.context, AddShop_Edt.class));
    }


}
