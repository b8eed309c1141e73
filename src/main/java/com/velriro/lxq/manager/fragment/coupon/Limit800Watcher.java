/*
 * After each edit, writes the text length into the owner's detailCountView through the
 * edt_800_hint format, red once the length passes 800 and black otherwise. beforeTextChanged and
 * onTextChanged do nothing.
 */
package com.velriro.lxq.manager.fragment.coupon;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.shop.manager.R;

import java.util.Locale;

final class Limit800Watcher implements TextWatcher {
	final CouponAddAndEditFragment owner;
	Limit800Watcher(CouponAddAndEditFragment owner){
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
		// 800 characters stays black, 801 turns red.
		if(len>800){
			owner.detailCountView.setTextColor(Color.RED);
		}else{
			owner.detailCountView.setTextColor(Color.BLACK);
		}
		owner.detailCountView.setText(String.format(Locale.getDefault(), owner.getString(R.string.edt_800_hint),len));
	}
}
