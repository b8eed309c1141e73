/*
 * Keeps the fragment's numHint in step with an edited field. After every change it counts the
 * characters, colours the hint red above 800 and black otherwise, and writes the count into the
 * edt_800_hint format string.
 */
package com.velriro.lxq.manager.fragment.coupon;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.shop.manager.R;

import java.util.Locale;

final class Limit800TextWatcher implements TextWatcher {
    final /* synthetic */ CouponEditFragment owner;

    Limit800TextWatcher(CouponEditFragment couponEditFragment) {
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
        // Empty text counts as zero; a count of 801 turns the hint red and shows 801.
        if (TextUtils.isEmpty(s.toString())) {
            len = 0;
        } else {
            len = s.toString().length();
        }
        // Exactly 800 characters stays black.
        if (len > 800) {
            this.owner.numHint.setTextColor(Color.RED);
        } else {
            this.owner.numHint.setTextColor(Color.BLACK);
        }
        this.owner.numHint.setText(String.format(Locale.getDefault(), this.owner.getString(R.string.edt_800_hint), new Object[]{Integer.valueOf(len)}));
    }
}
