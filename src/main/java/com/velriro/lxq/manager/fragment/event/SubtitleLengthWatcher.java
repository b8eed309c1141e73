/*
 * Updates the detail character counter on the red envelope edit page after each edit. The counter
 * turns red past 500 characters.
 */
package com.velriro.lxq.manager.fragment.event;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 输入字数监听，超过500字时提示文字变红
 */
final class SubtitleLengthWatcher implements TextWatcher {
    final RedEnvelopeEditFragment owner;

    SubtitleLengthWatcher(RedEnvelopeEditFragment owner) {
        this.owner = owner;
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
        int length = 0;
        if (!TextUtils.isEmpty(s.toString())) {
            length = s.toString().length();
        }
        // Exactly 500 stays black; 501 or more turns red.
        if (length > 500) {
            owner.detailNumHint.setTextColor(Color.RED);
        } else {
            owner.detailNumHint.setTextColor(Color.BLACK);
        }
        // The counter is not clamped, so 512 characters shows as 512/500.
        owner.detailNumHint.setText(String.format("%1$d/500", length));
    }
}
