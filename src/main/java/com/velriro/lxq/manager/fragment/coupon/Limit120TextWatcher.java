/*
 * Keeps the fragment's commonNumHint in step with an edited field. After every change it counts
 * the characters, turns the hint red once the count passes 120 (black otherwise), and writes the
 * count into the edt_120_hint format string.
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
final class Limit120TextWatcher implements TextWatcher {
    final /* synthetic */ CouponEditFragment owner;

    Limit120TextWatcher(CouponEditFragment couponEditFragment) {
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
        // Empty text counts as zero; for example, 121 characters gives red text showing 121.
        if (TextUtils.isEmpty(s.toString())) {
            len = 0;
        } else {
            len = s.toString().length();
        }
        if (len > 120) {
            this.owner.commonNumHint.setTextColor(Color.RED);
        } else {
            this.owner.commonNumHint.setTextColor(Color.BLACK);
        }
        // The count is formatted with the device's default locale.
        this.owner.commonNumHint.setText(String.format(Locale.getDefault(), this.owner.getString(R.string.edt_120_hint), new Object[]{Integer.valueOf(len)}));
    }
}
