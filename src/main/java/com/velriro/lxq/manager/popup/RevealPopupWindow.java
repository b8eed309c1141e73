/*
 * A PopupWindow whose dismiss can play a shrinking reveal animation on the container before
 * closing. The first dismiss call only sets the dismissing flag and closes at once. Later calls
 * run the reveal for duration ms while the window is showing and close it when the reveal ends.
 * They also post a second close after the same duration in every case.
 */
package com.velriro.lxq.manager.popup;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.shop.manager.R;
import com.velriro.lxq.manager.exteranal.RevealLayout.animation.RevealAnimator;
import com.velriro.lxq.manager.exteranal.RevealLayout.animation.RevealAnimators;
import com.velriro.lxq.manager.utils.EaseInterpolator;
import com.easemob.easeui.widget.WeakHandler;

public final class RevealPopupWindow extends PopupWindow {

    private Context context;
    private RelativeLayout container;
    private int duration;
    private WeakHandler weakHandler;
    /**
     * False until the first dismiss call, which sets it and never clears it.
     */
    private boolean dismissing;

    public RevealPopupWindow(Context context, RelativeLayout container, int duration) {
        this.context = context;
        this.container = container;
        this.duration = duration;
    }

    @Override
    public void dismiss() {
        if (dismissing) {
            if (isShowing()) {
                // The reveal runs on the container with the duration passed to the constructor,
                // and the window closes in onRevealEnd.
                RevealAnimator show = RevealAnimators.create(container, 15, 15, 1200F, 0F);
                show.setListener(new RevealAnimator.RevealListener() {
                    @Override
                    public void onRevealEnd() {
                        RevealPopupWindow.super.dismiss();
                    }
                });
                show.setInterpolator(new AccelerateDecelerateInterpolator());
                show.setDuration(duration);
                show.start();
                Integer colorStatus = this.context.getResources().getColor(R.color.app_color);
                Integer white = this.context.getResources().getColor(android.R.color.white);
                // Animates from white to the app color over the same duration, but its update
                // listener is empty, so nothing on screen reads the value.
                ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), white, colorStatus);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                    }
                });
                valueAnimator.setInterpolator(new EaseInterpolator());
                valueAnimator.setDuration(duration);
                valueAnimator.start();
            }
            // The handler is created on first use only.
            if (weakHandler == null) {
                weakHandler = new WeakHandler();
            }
            // This close is posted whether or not the window was showing, so the window is closed
            // after duration ms even if the reveal never reports its end.
            weakHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RevealPopupWindow.super.dismiss();
                }
            }, duration);

        } else {
            dismissing = true;
            super.dismiss();
        }
    }
}
