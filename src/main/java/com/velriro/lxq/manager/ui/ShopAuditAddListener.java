/*
 * Click listener that opens AddShop_Edt from the audit screen and then finishes the audit screen,
 * so going back from the add screen does not return to it.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class ShopAuditAddListener implements View.OnClickListener {

    final ShopAuditActivity shopAuditActivity;

    ShopAuditAddListener(ShopAuditActivity shopAuditActivity) {
        this.shopAuditActivity = shopAuditActivity;
    }

    @Override
    public final void onClick(View view) {
        ShopAuditActivity.startNewActivity(shopAuditActivity, AddShop_Edt.class);
        shopAuditActivity.finish();
    }
}
