/*
 * Shows an inflated layout in a full-width dialog anchored to the bottom of the screen. The
 * constructor inflates the view once. Each show() call dismisses any dialog still showing, builds
 * a fresh Dialog with the theme, detaches the view from its old parent and reattaches it, so the
 * same view instance is reused across shows. dismiss() closes whichever dialog show() made last.
 */
package com.velriro.lxq.manager.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.shop.manager.R;

public final class BottomDialog {
    private Context context;
    private Dialog dialog;
    private boolean atTop = false;

    /**
     * Passed to setCanceledOnTouchOutside on the next show(); false means touches outside the
     * dialog do not close it.
     */
    public boolean cancelable = false;

    private int initialValue = -1;

    /**
     * Window animation style resource; 0 leaves the theme's default animations in place.
     */
    public int animations;

    private int theme = R.style.BottomViewTheme_Defalut;

    public View view;


    public BottomDialog(Context context, int layoutId) {
        this.context = context;
        this.view = View.inflate(context, layoutId, null);

    }

    @SuppressLint("NewApi")
    public final void show() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (theme == 0) {
            dialog = new Dialog(context);
        } else {
            dialog = new Dialog(context, theme);
        }
        dialog.setCanceledOnTouchOutside(cancelable);
        // requestFeature must run before setContentView below, or the platform throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // A view can have only one parent, and on a second show() it still sits in the previous
        // dialog's content frame, so it is taken out of there first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            defaultDisplay.getSize(size);
            // Width becomes the full display width in pixels; height keeps whatever the window
            // attributes already hold.
            params.width = (int) (size.x * 1);
        } else {
            params.width = (int) (defaultDisplay.getWidth() * 1);
        }
        if (atTop) {
            params.gravity = Gravity.TOP;
        } else {
            params.gravity = Gravity.BOTTOM;
        }
        if (animations != 0) {
            window.setWindowAnimations(animations);
        }
        window.setAttributes(params);
        dialog.show();
    }

    public final void dismiss() {
        // Does nothing if show() has never been called.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
