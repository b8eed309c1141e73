/*
 * Wraps a PopupWindow created from the anchor's context. setContentView stores the root view that
 * preShow checks for and applies again. preShow throws if no root view was given. dismiss closes
 * the window. The anchor and the WindowManager stay available to subclasses for placing the
 * window.
 */
package com.velriro.lxq.manager.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow tied to an anchor view. Subclasses set the content, call preShow, then place it.
 */
public class BasePopup {

    protected final View anchor;
    protected final PopupWindow popupWindow;
    protected final WindowManager windowManager;
    private View rootView;

    public BasePopup(View anchor) {
        this.anchor = anchor;
        popupWindow = new PopupWindow(anchor.getContext());
        windowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public void setContentView(View root) {
        rootView = root;
        popupWindow.setContentView(root);
    }

    /**
     * Makes the window wrap its content and close on a tap outside.
     */
    protected void preShow() {
        // Calling preShow before setContentView is a usage error and fails at once.
        if (rootView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        // A fully transparent background (colour 0) is set because older Android versions only
        // close a PopupWindow on an outside tap when it has a background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // Focusable lets the popup take key input, including the back key.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(rootView);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
