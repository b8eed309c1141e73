/*
 * Counts characters exactly as Limit120TextWatcher does and writes to the same commonNumHint, so
 * the hint shows whichever of the two ran last. Above 120 the hint turns red; otherwise it turns
 * black.
 */
package com.velriro.lxq.manager.fragment.coupon;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.shop.manager.R;

import java.util.Locale;

/**
 * 字符限制在120个字
 */
final class Limit120TextWatcherB implements TextWatcher {
    final /* synthetic */ CouponEditFragment owner;

    Limit120TextWatcherB(CouponEditFragment couponEditFragment) {
        this.owner = couponEditFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int len;
        // Empty text counts as zero, so clearing the field shows 0 in black.
        if (TextUtils.isEmpty(s.toString())) {
            len = 0;
        } else {
            len = s.toString().length();
        }
        // 120 itself stays black.
        if (len > 120) {
            this.owner.commonNumHint.setTextColor(Color.RED);
        } else {
            this.owner.commonNumHint.setTextColor(Color.BLACK);
        }
        // The edt_120_hint string receives the count as its single argument, formatted with the
        // default locale.
        this.owner.commonNumHint.setText(String.format(Locale.getDefault(), this.owner.getString(R.string.edt_120_hint), new Object[]{Integer.valueOf(len)}));
    }
}
