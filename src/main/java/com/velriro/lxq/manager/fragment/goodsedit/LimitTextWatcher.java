/*
 * Refreshes the owner's numHintText after each edit, writing the current character count through
 * the edt_800_hint format string and turning it red once the text passes 800 characters.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.shop.manager.R;

import java.util.Locale;

final class LimitTextWatcher implements TextWatcher {
	final GoodsEditFragment owner;

	LimitTextWatcher(GoodsEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// The count is the length in UTF-16 chars, so 801 chars turns the hint red while exactly
		// 800 stays black.
		int inputCount = TextUtils.isEmpty(s.toString()) ? 0 : s.toString().length();
		if (inputCount > 800) {
			owner.numHintText.setTextColor(Color.RED);
		} else {
			owner.numHintText.setTextColor(Color.BLACK);
		}
		owner.numHintText.setText(String.format(Locale.getDefault(),
				owner.getString(R.string.edt_800_hint), inputCount));
	}
}
