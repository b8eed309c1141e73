/*
 * Closes CardUseFragment's filter popup on any touch on its content, and clears the fragment's
 * reference to it.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements View.OnTouchListener {
    final CardUseFragment owner;

    PopupTouchListener(CardUseFragment fragment){
        owner = fragment;
    }


    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        //触摸时关闭弹框
        if (owner.popup != null && owner.popup.isShowing()) {
            owner.popup.dismiss();
            owner.popup = null;
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
