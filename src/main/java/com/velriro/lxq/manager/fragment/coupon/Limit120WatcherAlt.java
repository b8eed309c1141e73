/*
 * Mirrors the 120-character counter: after each edit the owner's numHintView shows the current
 * length through edt_120_hint, red above 120 characters and black at or below. beforeTextChanged
 * and onTextChanged are left empty.
 */
package com.velriro.lxq.manager.fragment.coupon;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.shop.manager.R;

import java.util.Locale;

final class Limit120WatcherAlt implements TextWatcher {
	final CouponAddAndEditFragment owner;
	Limit120WatcherAlt(CouponAddAndEditFragment owner){
		this.owner=owner;
	}
	@Override
	public void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	@Override
	public void onTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int len=0;
		if(TextUtils.isEmpty(s.toString())){
			len=0;
		}else{
			len=s.toString().length();
		}
		// An empty field reports 0 and stays black.
		if(len>120){
			owner.numHintView.setTextColor(Color.RED);
		}else{
			owner.numHintView.setTextColor(Color.BLACK);
		}
		owner.numHintView.setText(String.format(Locale.getDefault(), owner.getString(R.string.edt_120_hint),len));
	}
}
