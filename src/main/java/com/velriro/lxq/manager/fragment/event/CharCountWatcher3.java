/*
 * Keeps a character counter under a text field of AddActivityFragment2: after each edit it counts
 * the characters, turns tv_num_hint red above 800 and black otherwise, and writes the count into
 * the edt_800_hint format string.
 */
package com.velriro.lxq.manager.fragment.event;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.shop.manager.R;

import java.util.Locale;

final class CharCountWatcher3 implements TextWatcher {
    final AddActivityFragment2 owner;

    CharCountWatcher3(AddActivityFragment2 addActivityFragment2) {
        this.owner = addActivityFragment2;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int tot = 0;
        // An empty text leaves tot at 0; length counts UTF-16 chars, so some emoji count as two.
        if (!TextUtils.isEmpty(s.toString())) {
            tot = s.toString().length();
        }
        // The limit is exclusive: 800 characters stay black, 801 turn red.
        if (tot > 800) {
            this.owner.tv_num_hint.setTextColor(Color.RED);
        } else {
            this.owner.tv_num_hint.setTextColor(Color.BLACK);
        }
        this.owner.tv_num_hint.setText(String.format(Locale.getDefault(), this.owner.appContext.getString(R.string.edt_800_hint), tot));
    }
}
