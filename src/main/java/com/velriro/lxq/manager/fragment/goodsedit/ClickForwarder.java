package com.velriro.lxq.manager.fragment.goodsedit;

import android.view.View;

/**
 * Sends every click on the views it is attached to to GoodsEditFragment2.removeLinkRow.
 */
final class ClickForwarder implements View.OnClickListener {
    final GoodsEditFragment2 owner;

    ClickForwarder(GoodsEditFragment2 goodsEditFragment2) {
        owner = goodsEditFragment2;
    }

    @Override
    public final void onClick(View view) {
        GoodsEditFragment2.removeLinkRow(owner, view);
    }
}
