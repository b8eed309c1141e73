/*
 * Keeps the exchange-shop overlay modal. Events not on iv_ok are reported as handled, so views
 * beneath the full-screen guide do not receive them.
 */
package com.velriro.lxq.manager.exteranal.guide;

import android.view.MotionEvent;
import android.view.View;

import com.shop.manager.R;

final class ExchangeShopTouchListener implements View.OnTouchListener {
    final ExchangeShopGuide owner;
    ExchangeShopTouchListener(ExchangeShopGuide owner) {
        this.owner = owner;
    }

    // Swallows touches on everything except the OK button.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() != R.id.iv_ok) return true;
        return false;
    }
}
