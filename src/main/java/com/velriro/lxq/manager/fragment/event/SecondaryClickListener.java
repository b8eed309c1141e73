package com.velriro.lxq.manager.fragment.event;

import android.view.View;

/**
 * Passes every click on to the fragment's deletePrize, with no handling of its own.
 */
final class SecondaryClickListener implements View.OnClickListener {
    final EventInputFragment owner;

    SecondaryClickListener(EventInputFragment eventInputFragment) {
        this.owner = eventInputFragment;
    }

    @Override
    public final void onClick(View v) {
        this.owner.deletePrize(v);
    }
}
