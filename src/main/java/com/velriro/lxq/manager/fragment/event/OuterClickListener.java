package com.velriro.lxq.manager.fragment.event;

import android.view.View;

/**
 * Passes every click on to the fragment's removePrizeItem.
 */
final class OuterClickListener implements View.OnClickListener {
    final AddActivityFragment2 owner;

    OuterClickListener(AddActivityFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.removePrizeItem(v);
    }
}
