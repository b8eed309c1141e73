/*
 * Hides the soft keyboard whenever the message list is touched while a view in the activity holds
 * focus.
 */
package com.velriro.lxq.manager.fragment.main;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardTouchListener implements View.OnTouchListener {
    final MessageFragment fragment;

    HideKeyboardTouchListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        MessageFragment fragment = this.fragment;

        // Skipped when the window's soft input mode equals STATE_HIDDEN or nothing has focus,
        // because the window token comes from the focused view; inputMethodManager comes from
        // MessageFragment.onActivityCreated.
        if (fragment.getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && fragment.getActivity().getCurrentFocus() != null) {
            fragment.inputMethodManager.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // Returning false leaves the touch unconsumed, so the list still scrolls and handles item
        // clicks.
        return false;
    }
}
