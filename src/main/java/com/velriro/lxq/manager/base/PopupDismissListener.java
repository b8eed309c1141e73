/*
 * Clears the fragment's popupWindow field when a popup using this listener is dismissed, so the
 * field reads null once it closes.
 */
package com.velriro.lxq.manager.base;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final BaseListFragment fragment;

    public PopupDismissListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        if (fragment.popupWindow != null) {
            fragment.popupWindow = null;
        }
    }
}
