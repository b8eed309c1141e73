/*
 * Repeats a check of the rdo_ing radio button on the target fragment by calling its
 * onCheckedChanged directly, so the call can be posted to run later.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import com.shop.manager.R;

final class RadioCheckRunnable implements Runnable {
    final ShopFollowFragment target;

    RadioCheckRunnable(ShopFollowFragment target) {
        this.target = target;
    }

    @Override
    public final void run()
    {
        target.onCheckedChanged(target.radioGroup, R.id.rdo_ing);
    }
}
