/*
 * Keeps a character counter up to date under an edit field. After each change it counts the text,
 * shows the count through a formatted string resource, and turns the counter red once the text is
 * longer than 800 characters.
 */
package com.velriro.lxq.manager.fragment.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.shop.manager.R;

import java.util.Locale;

/**
 * 设置长度监听
 *
 * @see EventEditFragment#numHintText
 */
final class EditActivityTextWatcher implements TextWatcher {
    final EventEditFragment fragment;

    EditActivityTextWatcher(EventEditFragment eventeditfragment) {
        fragment = eventeditfragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int i;
        // Empty text counts as 0.
        if (TextUtils.isEmpty(editable.toString()))
            i = 0;
        else
            i = editable.toString().length();
        // Exactly 800 characters stays black; 801 turns red.
        if (i > 800)
            fragment.numHintText.setTextColor(Color.RED);
        else
            fragment.numHintText.setTextColor(Color.BLACK);
        // The count fills the format argument of the string resource and is formatted with the
        // device's default locale.
        fragment.numHintText.setText(String.format(Locale.getDefault(), fragment.appContext.getString(R.string.edt_800_hint), new Object[]
                {
                        Integer.valueOf(i)
                }));
    }
}
