/*
 * Handles clicks in the empty-grid view. The btn_to button opens the photo picker; any other click
 * shows the loading state only when the current shop id is zero or above.
 */
package com.velriro.lxq.manager.fragment.photo;

import android.view.View;

import com.shop.manager.R;
import com.velriro.lxq.manager.utils.EmptyViewHelper2;

final class EmptyViewClickListener implements View.OnClickListener {
    EmptyViewClickListener(PictureManagerFragment fragment, EmptyViewHelper2 emptyHelper) {
        this.owner = fragment;
        this.helper = emptyHelper;
    }

    final PictureManagerFragment owner;
    final EmptyViewHelper2 helper;

    @Override
    public void onClick(View id) {
        if(id.getId() == R.id.btn_to) {
            owner.openPicker();
        } else if (owner.appContext.getCurrentShopId() >= 0) {
            helper.showLoading();
        }
    }
}
