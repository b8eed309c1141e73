/*
 * Keeps the push content editor's hint line in step with the text, recolouring it and refilling it
 * with the current character count after every edit.
 */
package com.velriro.lxq.manager.fragment;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.shop.manager.R;

import java.util.Locale;

final class ContentLengthWatcher implements TextWatcher {
    final PushContentFragment owner;

    ContentLengthWatcher(PushContentFragment fragment) {
        owner = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty editable counts as 0, so clearing the box shows a count of zero rather than
        // skipping the update.
        int length = !TextUtils.isEmpty(s.toString()) ? s.toString().length() : 0;
        // The 48 limit is the same one PushContentFragment.getData2 enforces: 48 characters keeps
        // the hint black, while 49 turns it red.
        if (length > 48) {
            owner.hintText.setTextColor(Color.RED);
        } else {
            owner.hintText.setTextColor(Color.BLACK);
        }
        // The hint resource is formatted with the count as its single argument, using the device
        // locale.
        owner.hintText.setText(
                String.format(Locale.getDefault(),
                        owner.getString(R.string.edt_48_hint), length));
    }
}
