package com.velriro.lxq.manager.fragment.event;

import android.view.View;

/**
 * 点击事件转发给页面处理。
 */
final class SecondaryClickListener2 implements View.OnClickListener {
    final RedEnvelopeEditFragment owner;

    SecondaryClickListener2(RedEnvelopeEditFragment owner) {
        this.owner = owner;
    }

    /**
     * Holds no logic of its own. Every click goes to the fragment's static removeRandomGiftRow.
     */
    @Override
    public final void onClick(View view) {
        RedEnvelopeEditFragment.removeRandomGiftRow(owner, view);
    }
}
