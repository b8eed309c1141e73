/*
 * Shows the live character count of the watched text in the edit fragment's numHint label, red
 * past 800 characters and black otherwise. Only afterTextChanged does any work.
 */
package com.velriro.lxq.manager.fragment.event;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.shop.manager.R;

import java.util.Locale;

/**
 * 文字输入长度监听器 —— 超过 800 字时提示文字变红
 */
final class EditLength800WatcherB implements TextWatcher {

    final ThematicActivityEditFragment fragment;

    EditLength800WatcherB(ThematicActivityEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text keeps the count at 0.
        int length = 0;
        if (!TextUtils.isEmpty(s.toString())) {
            length = s.toString().length();
        }

        // Exactly 800 stays black and 801 turns red; the text itself is not shortened.
        if (length > 800) {
            fragment.numHint.setTextColor(Color.RED);
        } else {
            fragment.numHint.setTextColor(Color.BLACK);
        }

        // The count fills the edt_800_hint format using the default locale.
        fragment.numHint.setText(String.format(
                Locale.getDefault(),
                fragment.appContext.getString(R.string.edt_800_hint),
                length
        ));
    }
}
