/*
 * Updates a character counter under the description field after each edit. The counter turns red
 * once the text is longer than 48 characters.
 */
package com.velriro.lxq.manager.fragment.event;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.shop.manager.R;

import java.util.Locale;

/**
 * 输入字数监听，超过48字时提示文字变红
 */
final class DescriptionLengthWatcher implements TextWatcher {
    final ActivityAddFragment owner;

    DescriptionLengthWatcher(ActivityAddFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        int length = 0;
        if (!TextUtils.isEmpty(s.toString())) {
            length = s.toString().length();
        }
        // A length of exactly 48 stays black; only 49 or more turns red. Length is the String
        // length, which counts UTF-16 chars.
        if (length > 48) {
            owner.redGiftHintView.setTextColor(Color.RED);
        } else {
            owner.redGiftHintView.setTextColor(Color.BLACK);
        }
        // The hint text is rebuilt on every edit by formatting the edt_48_hint string resource
        // with the current length in the default locale.
        owner.redGiftHintView.setText(String.format(Locale.getDefault(), owner.appContext.getString(R.string.edt_48_hint), length));
    }
}
