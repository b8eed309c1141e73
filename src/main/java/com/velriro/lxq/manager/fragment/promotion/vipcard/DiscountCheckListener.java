/*
 * Shows CardWelfareFragment's discount block while the switch is checked, and hides it with GONE
 * when unchecked, so that it takes no space.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.view.View;
import android.widget.CompoundButton;

final class DiscountCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CardWelfareFragment owner;

    DiscountCheckListener(CardWelfareFragment fragment){
        owner = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton discountSwitch, boolean isChecked) {
        owner.discountLayout.setVisibility((isChecked) ? View.VISIBLE : View.GONE);
    }
}
