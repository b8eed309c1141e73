/*
 * Closes and clears the host MomentsFragment's popup whenever a touch arrives while the popup is
 * showing.
 */
package com.velriro.lxq.manager.fragment.main;

import android.view.MotionEvent;
import android.view.View;

/** 触摸时关闭弹出菜单 */
final class MenuTouchListener implements View.OnTouchListener {
    final MomentsFragment host;

    MenuTouchListener(MomentsFragment paramContentFragment) {
        this.host = paramContentFragment;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        if ((host.popupWindow != null) && (host.popupWindow.isShowing())) {
            host.popupWindow.dismiss();
            host.popupWindow = null;
        }
        // Returning false leaves the touch for the view to handle as usual.
        return false;
    }
}
