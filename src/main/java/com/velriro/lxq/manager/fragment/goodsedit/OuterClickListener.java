/*
 * Lets GoodsEditFragment2 remove a price-type row when one of its views is clicked. The listener
 * holds the fragment and passes it, with the clicked view, to the fragment's static helper.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import android.view.View;

 /**
  * Forwards every click, with its view, to GoodsEditFragment2.removePriceTypeRow.
  */
 final class OuterClickListener implements View.OnClickListener {
     final GoodsEditFragment2 owner;

    OuterClickListener(GoodsEditFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The helper is static, so the fragment is passed to it as the first argument.
        GoodsEditFragment2.removePriceTypeRow(owner, view);
    }
}
