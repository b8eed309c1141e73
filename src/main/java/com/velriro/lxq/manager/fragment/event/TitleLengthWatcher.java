/*
 * Keeps the detail hint counter on the add page in step with the text's length. It shows red once
 * the text goes past 500 characters.
 */
package com.velriro.lxq.manager.fragment.event;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 输入字数监听，超过500字时提示文字变红
 */
final class TitleLengthWatcher implements TextWatcher {
    final ActivityAddFragment owner;

    TitleLengthWatcher(ActivityAddFragment owner) {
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
        // The limit is strict: 500 characters shows black and 501 shows red.
        if (length > 500) {
            owner.detailHintView.setTextColor(Color.RED);
        } else {
            owner.detailHintView.setTextColor(Color.BLACK);
        }
        // The shown count can exceed the limit, for example 620/500, since the length is printed
        // as is.
        owner.detailHintView.setText(String.format("%1$d/500", length));
    }
}
