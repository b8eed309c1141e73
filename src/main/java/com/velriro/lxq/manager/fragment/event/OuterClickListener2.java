package com.velriro.lxq.manager.fragment.event;

import android.view.View;

/**
 * Forwards clicks to the fragment.
 */
final class OuterClickListener2 implements View.OnClickListener {
    final ActivityAddFragment owner;

    OuterClickListener2(ActivityAddFragment owner) {
        this.owner = owner;
    }

    /**
     * Holds no logic of its own. Every click goes to the fragment's static removeRandomGift with the
     * clicked view.
     */
    @Override
    public final void onClick(View view) {
        ActivityAddFragment.removeRandomGift(owner, view);
    }
}
