/*
 * Updates GoodsEditFragment2's character counter after each edit. The current length goes into the
 * edt_800_hint format string, and the counter turns red once the text is longer than 800
 * characters and black otherwise. Only afterTextChanged does any work.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.shop.manager.R;

import java.util.Locale;

 final class CountTextWatcher implements TextWatcher {

     final GoodsEditFragment2 owner;

    CountTextWatcher(GoodsEditFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s,
            int start,
            int count,
            int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s,
            int start,
            int before,
            int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Empty text counts as 0. The length is counted in UTF-16 chars.
        int length = TextUtils.isEmpty(s.toString()) ? 0 : s.toString().length();
        // Exactly 800 stays black; 801 turns red.
        if (length > 800) {
            owner.numHintText.setTextColor(Color.RED);
        } else {
            owner.numHintText.setTextColor(Color.BLACK);
        }
        // Formatted with the default locale; the length is the only argument given to the
        // resource's format string.
        owner.numHintText.setText(String.format(Locale.getDefault(),
                owner.getString(R.string.edt_800_hint),
                length));
    }
}
