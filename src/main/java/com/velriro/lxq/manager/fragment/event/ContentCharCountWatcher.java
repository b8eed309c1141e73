/*
 * Keeps the character counter of EventInputFragment: after each edit the text's length turns
 * numHint red above 800 and black at or below it, and is written into the edt_800_hint format
 * string.
 */
package com.velriro.lxq.manager.fragment.event;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.shop.manager.R;

import java.util.Locale;

final class ContentCharCountWatcher implements TextWatcher {
    final EventInputFragment owner;

    ContentCharCountWatcher(EventInputFragment eventInputFragment) {
        this.owner = eventInputFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int tot = 0;
        // With an empty text the counter shows 0 and stays black.
        if (!TextUtils.isEmpty(s.toString())) {
            tot = s.toString().length();
        }
        if (tot > 800) {
            this.owner.numHint.setTextColor(Color.RED);
        } else {
            this.owner.numHint.setTextColor(Color.BLACK);
        }
        this.owner.numHint.setText(String.format(Locale.getDefault(), this.owner.appContext.getString(R.string.edt_800_hint), tot));
    }
}
