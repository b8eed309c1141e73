/*
 * Dismisses and clears the owner's filter popup on any touch it receives while the popup is
 * showing, and returns false so the touch is not consumed.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements View.OnTouchListener {
	final CashAssetsFragment owner;
 	PopupTouchListener(CashAssetsFragment owner) {
		this.owner = owner;
	}

	@Override
    public boolean onTouch(View v, MotionEvent event) {
        if (owner.popupWindow2 != null && owner.popupWindow2.isShowing()) {
        	owner.popupWindow2.dismiss();
        	owner.popupWindow2 = null;
        }
	    return false;
    }
}
