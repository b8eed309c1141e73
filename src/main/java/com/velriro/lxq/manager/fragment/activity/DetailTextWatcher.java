/*
 * Keeps the detail field's character counter in step with the text: after each edit it shows the
 * current length in the fragment's hint view, and it turns the counter red once the length passes
 * 800, the same limit submit enforces.
 */
package com.velriro.lxq.manager.fragment.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.shop.manager.R;

import java.util.Locale;

final class DetailTextWatcher implements TextWatcher {
    final ActivityEditFragment fragment;

    DetailTextWatcher(ActivityEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int detailCount = 0;
        if (TextUtils.isEmpty(s.toString())) {

        } else {
            detailCount = s.toString().length();
        }
        // Red starts above 800 even though the input filter lets the text reach 1000.
        if (detailCount > 800) {
            fragment.numHintView.setTextColor(Color.RED);
        } else {
            fragment.numHintView.setTextColor(Color.BLACK);
        }
        fragment.numHintView.setText(String.format(Locale.getDefault(),
                fragment.getString(R.string.edt_800_hint),detailCount));
    }


}
