/*
 * Keeps the AddActivityFragment character counter current. After each edit it writes the text
 * length into numHintText through the edt_800_hint format and colours the counter red once the
 * limit is passed.
 */
package com.velriro.lxq.manager.fragment.event;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.shop.manager.R;

import java.util.Locale;

final class CharCountWatcher implements TextWatcher {
	final AddActivityFragment fragment;

	CharCountWatcher(final AddActivityFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The before and during hooks do nothing, so every update uses the text after the edit is
	 * applied.
	 */
	@Override
	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {

	}

	@Override
	public void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {

	}

	@Override
	public void afterTextChanged(final Editable s) {
		int length = 0;
		if (!TextUtils.isEmpty(s.toString())) {
			length = s.toString().length();
		}
		// Exactly 800 characters stays black, and 801 or more turns red.
		if (length > 800) {
			fragment.numHintText.setTextColor(Color.RED);
		} else {
			fragment.numHintText.setTextColor(Color.BLACK);
		}

		fragment.numHintText.setText(String.format(Locale.getDefault(),
				fragment.getString(R.string.edt_800_hint), length));
	}
}
