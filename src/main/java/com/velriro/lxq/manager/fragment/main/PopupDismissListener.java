package com.velriro.lxq.manager.fragment.main;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

    final HomeFragment fragment;

    PopupDismissListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        // Every dismissal of the popup, however it is triggered, turns the menu icon back.
        fragment.handler22.postDelayed(new RotateDownAnimation(fragment), 1);
    }
}
