/*
 * Keeps OrderCheckFragment.goodType in step with the checked radio button, so verifyCode sends the
 * matching type and picks the matching response class and callback.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode;

import android.widget.RadioGroup;

import com.shop.manager.R;

final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final OrderCheckFragment fragment;

    RadioCheckedListener(OrderCheckFragment paramOrderCheckFragment) {
        fragment = paramOrderCheckFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt) {
        // Change events from any group other than the fragment's own radio group are ignored.
        if (paramRadioGroup == fragment.radioGroup) {
            // The event button sets 3, goods 2 and coupon 1; any other id leaves goodType
            // unchanged.
            switch (paramInt) {
                default:
                    break;
                case R.id.rdo_tcEvent:
                    fragment.goodType = 3;
                    break;
                case R.id.rdo_goods:
                    fragment.goodType = 2;
                    break;
                case R.id.rdo_coupon:
                    fragment.goodType = 1;
                    break;
            }
        }
    }
}
