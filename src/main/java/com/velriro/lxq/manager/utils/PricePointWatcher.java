package com.velriro.lxq.manager.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a number field to a set count of decimals: with 2, "12.345" is cut to "12.34" and a
 * leading "." becomes "0.".
 */
final class PricePointWatcher implements TextWatcher {
    private final int decimals;

    PricePointWatcher(int decimals) {
        this.decimals = decimals;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.startsWith(".")) {
            s.insert(0, "0");
            return;
        }
        int dot = text.indexOf('.');
        if (dot >= 0 && text.length() - dot - 1 > decimals) {
            s.delete(dot + decimals + 1, text.length());
        }
    }
}
